package io.realm.transformer

import java.io.File

/**
 * Class holding meta data about the current project.
 */
data class ProjectMetaData(
        val isOffline: Boolean,
        val bootClassPath: List<File>
)
