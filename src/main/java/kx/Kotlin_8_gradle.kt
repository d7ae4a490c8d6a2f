/*
 * Sets a project up to build for Java 8. The init block runs execute once, during construction. It
 * applies java-library and kx.kotlin, sets the Kotlin compile tasks to target 1.8, turns off
 * module-path inference and marks every configuration with JVM version 8. The companion main runs
 * the compiled script on its own.
 */
package kx

import kotlin.script.experimental.jvm.runCompiledScript
import kotlin.script.extensions.SamWithReceiverAnnotations

import org.gradle.api.Project
import org.gradle.api.attributes.java.TargetJvmVersion
import org.gradle.api.plugins.JavaPluginExtension
import org.gradle.kotlin.dsl.GradleDsl
import org.gradle.kotlin.dsl.TaskContainerScope
import org.gradle.kotlin.dsl.`java-library`
import org.gradle.kotlin.dsl.getByName
import org.gradle.kotlin.dsl.withType
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript
import org.jetbrains.kotlin.gradle.tasks.KotlinCompile

/**
 * The kotlin-8 project convention plugin.
 *
 */
@Suppress("unused", "ObjectLiteralToLambda", "UnusedReceiverParameter")
@SamWithReceiverAnnotations
@GradleDsl
open class Kotlin_8_gradle(
    target: Project,
    @JvmField val implicitReceiver: Project
) : PrecompiledProjectScript(target) {

    private
    fun execute() {
        // These plugins are applied first, since getByName below throws if there is no extension
        // named java.
        plugins {
            `java-library`
            id("kx.kotlin")
        }


        TaskContainerScope
            .of(
                implicitReceiver.tasks
            )
            .withType<KotlinCompile>()
            .all {
                kotlinOptions {
                    jvmTarget = "1.8"
                }

                sourceCompatibility = "1.8"
            }

        implicitReceiver.extensions.getByName<JavaPluginExtension>("java")
            .modularity.inferModulePath.set(false)


        // This covers configurations created later too, so each one requests JVM version 8.
        implicitReceiver.configurations.all {
            this.attributes.attribute(TargetJvmVersion.TARGET_JVM_VERSION_ATTRIBUTE, 8)
        }
    }

    /**
     * Kotlin_8Plugin relies on construction alone to apply the whole convention.
     */
    init {
        execute()
    }

    companion object {
        /**
         * Runs this compiled script with the given arguments.
         *
         */
        @JvmStatic
        fun main(args: Array<String>) {
            @Suppress("deprecation")
            runCompiledScript(Kotlin_8_gradle::class.java, *args)
        }
    }
}
