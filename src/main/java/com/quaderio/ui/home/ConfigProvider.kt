/*
 * A singleton function that calls AppConfigManager.loadConfig() on every invoke and keeps nothing
 * itself.
 */
package com.quaderio.ui.home

import com.quaderio.core.AppConfigManager
import com.quaderio.data.AppConfig

internal object ConfigProvider : () -> AppConfig {
    override fun invoke(): AppConfig {
        return AppConfigManager.loadConfig()
    }
}
