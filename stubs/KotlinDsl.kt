// Stand-in for the members of Gradle's Kotlin DSL that the generated script code calls:
// Gradle's kotlin-dsl jar is served by no registry here.
package org.gradle.kotlin.dsl

import org.gradle.api.DomainObjectCollection
import org.gradle.api.plugins.ExtensionContainer
import org.gradle.api.tasks.TaskContainer
import org.gradle.plugin.use.PluginDependenciesSpec

@DslMarker
annotation class GradleDsl

object TaskContainerScope {
    fun of(container: TaskContainer): TaskContainer = container
}

val PluginDependenciesSpec.`java-library`
    get() = id("java-library")

inline fun <reified T : Any> ExtensionContainer.getByName(name: String) = getByName(name) as T

inline fun <reified S : Any> DomainObjectCollection<in S>.withType(): DomainObjectCollection<S> = withType(S::class.java)
