package io.realm.analytics

import io.realm.transformer.Utils

import java.net.HttpURLConnection
import java.net.URL

/**
 * Creates a url with an attached base64 encoded parameter called 'data'. The webhook
 * can be triggered with this URL. The analytics object must be included.
 * Example: https://<URL TO HTTPS ENDPOINT>?data=<BASE64ANALYTICSPAYLOAD>'
 */
class UrlEncodedAnalytics private constructor(private val prefix: String, private val suffix: String) {

    private fun getUrl(data: AnalyticsData): URL {
        // The JSON payload is base64 encoded and placed between prefix and suffix. With the prefix
        // from create(), it becomes the value of the 'data' query parameter.
        val base64 = Utils.base64Encode(data.generateJson())
        return URL("$prefix$base64$suffix")
    }

    @Suppress("EmptyCatchBlock")
    fun execute(analytics: AnalyticsData) {
        // Any failure is swallowed, from building the URL through connecting and reading the
        // response, so a failed report never reaches the caller.
        try {
            val connection = getUrl(analytics).openConnection() as HttpURLConnection
            connection.run {
                requestMethod = "GET"
                connect()

                // The response code is read but not checked
                responseCode
            }
        } catch (e: Exception) {
        }
    }

    companion object {

        fun create(): UrlEncodedAnalytics {
            return UrlEncodedAnalytics(
                "https://webhooks.mongodb-realm.com/api/client/v2.0/app/APP_ID/service/metric_webhook/incoming_webhook/metric?data=",
                ""
            )
        }
    }

}
