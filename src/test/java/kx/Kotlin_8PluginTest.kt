/*
 * Checks through ProjectBuilder that applying kx.kotlin-8 by id pulls in java-library, kx.kotlin
 * and the Kotlin JVM plugin. It also checks that JVM 8 is set on Kotlin compile tasks and
 * configurations, including ones that existed before or were added after. Finally, it checks that
 * a failure during application surfaces unwrapped.
 */
package kx

import org.gradle.api.InvalidUserDataException
import org.gradle.api.attributes.java.TargetJvmVersion
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.api.tasks.SourceSetContainer
import org.gradle.testfixtures.ProjectBuilder
import org.jetbrains.kotlin.gradle.tasks.KotlinCompile
import org.junit.Assert.*
import org.junit.Test
import java.lang.reflect.InvocationTargetException

class Kotlin_8PluginTest {

    @Test
    fun `applied by its id, it sets JVM 8 on Kotlin compile tasks and configurations, present and later`() {
        val project = ProjectBuilder.builder().build()
        val kotlinCompiles = project.tasks.withType(KotlinCompile::class.java)
        // An earlier target of 11 lets the test prove the plugin's 1.8 overrides it.
        kotlinCompiles.configureEach { kotlinOptions.jvmTarget = "11" }

        project.pluginManager.apply("kx.kotlin-8")
        // Created after application, so compileExtraKotlin and extraCompileClasspath show that the
        // settings reach later objects.
        project.extensions.getByType(SourceSetContainer::class.java).create("extra")

        listOf("java-library", "kx.kotlin", "org.jetbrains.kotlin.jvm").forEach {
            assertTrue(it, project.pluginManager.hasPlugin(it))
        }
        assertEquals(setOf("compileKotlin", "compileTestKotlin", "compileExtraKotlin"), kotlinCompiles.names)
        kotlinCompiles.forEach {
            assertEquals(it.name, "1.8", it.kotlinOptions.jvmTarget)
            assertEquals(it.name, "1.8", it.sourceCompatibility)
        }
        assertFalse(project.extensions.getByType(JavaPluginExtension::class.java).modularity.inferModulePath.get())
        assertTrue(project.configurations.names.contains("extraCompileClasspath"))
        project.configurations.forEach {
            assertEquals(it.name, 8, it.attributes.getAttribute(TargetJvmVersion.TARGET_JVM_VERSION_ATTRIBUTE))
        }
    }

    @Test
    fun `a failure inside the script reaches the caller as Gradle's own error`() {
        val project = ProjectBuilder.builder().build()
        // Resolving first is expected to make the plugin fail with an error naming early.
        project.configurations.create("early").resolve()

        val failure = assertThrows(Exception::class.java) { project.pluginManager.apply("kx.kotlin-8") }

        // Collects the whole cause chain so both checks see every level.
        val causes = generateSequence<Throwable>(failure) { it.cause }.toList()
        assertTrue(causes.toString(), causes.any { it is InvalidUserDataException && "early" in it.message!! })
        assertFalse(causes.toString(), causes.any { it is InvocationTargetException })
    }
}
