/*
 * Applies the convention by reflectively building kx.Kotlin_8_gradle with the project passed
 * twice; its constructor does all configuring.
 */
package kx

class Kotlin_8Plugin : org.gradle.api.Plugin<org.gradle.api.Project> {
    override fun apply(target: org.gradle.api.Project) {
        try {
            Class
                .forName("kx.Kotlin_8_gradle")
                .getDeclaredConstructor(org.gradle.api.Project::class.java, org.gradle.api.Project::class.java)
                .newInstance(target, target)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            // Rethrows the script's own exception rather than the reflective wrapper.
            throw e.targetException
        }
    }
}
