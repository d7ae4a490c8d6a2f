package gradle.kotlin.dsl.plugins._e916392f44f50bc28963bb6bcc01d316

import org.gradle.api.Generated

@Generated
class OrgJetbrainsKotlinPlatformPluginGroup(internal val plugins: org.gradle.plugin.use.PluginDependenciesSpec)
