/*
 * Gradle plugin whose only effect is applying the Kotlin JVM plugin by id.
 */
package kx

class KotlinPlugin : org.gradle.api.Plugin<org.gradle.api.Project> {
    override fun apply(target: org.gradle.api.Project) {
        target.pluginManager.apply("org.jetbrains.kotlin.jvm")
    }
}
