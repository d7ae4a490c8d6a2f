// Stand-in for the base class of Gradle's Kotlin DSL precompiled project scripts:
// Gradle's kotlin-dsl jar is served by no registry here.
package org.gradle.kotlin.dsl.precompile.v1

import org.gradle.api.Project
import org.gradle.plugin.use.PluginDependenciesSpec
import org.gradle.plugin.use.PluginDependencySpec

open class PrecompiledProjectScript(private val target: Project) {

    /** Applies to the target project each plugin that the block names, but those marked `apply(false)`. */
    fun plugins(block: PluginDependenciesSpec.() -> Unit) {
        val ids = mutableListOf<String>()
        PluginDependenciesSpec { id ->
            ids += id
            object : PluginDependencySpec {
                override fun version(version: String?) = this
                override fun apply(apply: Boolean) = also { if (!apply) ids -= id }
            }
        }.block()
        ids.forEach(target.pluginManager::apply)
    }
}
