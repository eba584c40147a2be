// Stand-in for the host: Cobblemon's Priority (com.cobblemon.mod.common.api.Priority), handlers run from first to last.
package com.cobblemon.mod.common.api

enum class Priority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
