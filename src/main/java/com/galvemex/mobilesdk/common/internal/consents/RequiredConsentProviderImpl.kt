package com.galvemex.mobilesdk.common.internal.consents

import android.content.Context
import com.galvemex.datalake.client.models.ClientLibraryUseCases
import com.galvemex.datalake.client.models.ClientScenario
import kotlinx.serialization.json.Json

internal class RequiredConsentProviderImpl(private val context: Context) : RequiredConsentProvider {

    /**
     * Lazy initialization of the clientUseCases, needed for the init method of the context
     * It will parse the ClientUseCases.json file and decode it into a ClientUseCase object.
     */
    private val clientLibraryUseCases: ClientLibraryUseCases by lazy {
        parseClientLibraryUseCases()
    }

    /**
     * ignoreUnknownKeys lets extra fields in the packaged file decode without failing. isLenient
     * accepts relaxed JSON syntax.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * It will parse the ClientUseCases.json file and return the scenarios for the "Mobile" client.
     * @return A list of ClientScenario for the Mobile client.
     */
    private fun getMobileScenarios(): List<ClientScenario> {
        val mobileClient = clientLibraryUseCases.clients?.get(CLIENT_NAME)
        val mobileScenarios = mobileClient?.scenarios
        if (mobileScenarios == null) {
            error("Could not find scenarios for the client $CLIENT_NAME")
        }
        return mobileScenarios
    }

    /**
     * @param schemaId The schemaId for which the required consents are requested.
     * It will parse the ClientUseCases.json file and return the required consent for the specified schemaId.
     */
    override fun getRequiredConsents(schemaId: String): Map<String, List<String>> {
        // Keys are scenarioIds. A repeated scenarioId overwrites the earlier entry.
        return buildMap {
            for (scenario in getMobileScenarios()) {
                val scenarioId = scenario.scenarioId
                // A scenario missing its id or infos fails the whole lookup, even when it does not
                // list this schemaId.
                if (scenarioId == null) {
                    error("Could not find scenarioId for the scenario ${scenario.name}")
                }
                val clientScenarioHelper = scenario.infos
                if (clientScenarioHelper == null) {
                    error("Could not find ClientScenarioHelper for the scenario ${scenario.name}")
                }
                val clientScenarioHelperSchemas = clientScenarioHelper.allSchemas
                // Scenarios without allSchemas are skipped. Null consents become an empty list,
                // which the caller reads as consent given.
                if (clientScenarioHelperSchemas != null && clientScenarioHelperSchemas.contains(schemaId)) {
                    put(scenarioId, clientScenarioHelper.consents ?: emptyList())
                }
            }
        }
    }

    private fun parseClientLibraryUseCases(): ClientLibraryUseCases {
        // The client useCases document is packaged directly into the library
        val inputStream =
            context.classLoader.getResourceAsStream(CLIENT_USE_CASES_FILE_NAME)
                ?: error("Could not find the $CLIENT_USE_CASES_FILE_NAME file")

        return json.decodeFromString<ClientLibraryUseCases>(inputStream.bufferedReader().use { it.readText() })
    }

    companion object {
        private const val CLIENT_USE_CASES_FILE_NAME = "ClientUseCases.json"
        private const val CLIENT_NAME = "Mobile"
    }
}
