/*
 * Picks the process-wide logger from the environment and starts it, with STAGING mapped to
 * DebugLoggerService and PRODUCTION to AxiomLoggerService. Callers must run init before reading
 * instance, since a lateinit read before assignment throws.
 */
package io.pandas.grading.core.managers

import io.pandas.grading.config.data_access.Environment
import io.pandas.grading.core.interfaces.Logger
import io.pandas.grading.core.services.axiom_logger_service.AxiomLoggerService
import io.pandas.grading.core.services.debug_logger_service.DebugLoggerService
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object LoggerManager {

    lateinit var instance: Logger

    /** The loggers already set up: each one's init runs once for the process. */
    private val initialized = mutableSetOf<Logger>()

    @OptIn(DelicateCoroutinesApi::class)
    fun init(environment: Environment) {
        instance = when (environment) {
            Environment.STAGING -> DebugLoggerService
            Environment.PRODUCTION -> AxiomLoggerService
        }
        // Switching environments reassigns instance on every call, but add returns false for a
        // logger seen before, so each logger's init runs at most once.
        if (initialized.add(instance)) instance.init(GlobalScope)
    }
}
