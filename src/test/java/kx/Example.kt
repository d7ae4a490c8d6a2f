/*
 * Applies kx.kotlin-8 to an in-memory project built by ProjectBuilder. It then prints the applied
 * plugin classes, each Kotlin compile task's target settings, the module-path inference flag and
 * each configuration's target JVM attribute.
 */
package kx

import org.gradle.api.attributes.java.TargetJvmVersion
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.testfixtures.ProjectBuilder
import org.jetbrains.kotlin.gradle.tasks.KotlinCompile
import kotlin.system.exitProcess

/** Applies `kx.kotlin-8` by its id to a new project and prints what it set. */
fun main() {
    val project = ProjectBuilder.builder().build()
    project.pluginManager.apply("kx.kotlin-8")
    println("plugins: " + project.plugins.joinToString { it.javaClass.name })
    // Iterating realizes only the tasks registered at this point.
    project.tasks.withType(KotlinCompile::class.java).forEach {
        println("${it.name}: jvmTarget=${it.kotlinOptions.jvmTarget} sourceCompatibility=${it.sourceCompatibility}")
    }
    println("inferModulePath: " + project.extensions.getByType(JavaPluginExtension::class.java).modularity.inferModulePath.get())
    project.configurations.forEach {
        // Prints null for any configuration that lacks the attribute.
        println("${it.name}: TargetJvmVersion=${it.attributes.getAttribute(TargetJvmVersion.TARGET_JVM_VERSION_ATTRIBUTE)}")
    }
    exitProcess(0)
}
