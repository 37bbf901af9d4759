/*
 * Wraps a single RestTemplate for calls to the IF API. getApiToken posts credentials and returns
 * the accessToken field, and restTemplateHttpCall sends a GET authorized with that token. Both
 * catch RestClientException, log it and return a blank token or null instead of throwing.
 */
package provider

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.ResponseEntity
import org.springframework.web.client.RestClientException
import org.springframework.web.client.RestTemplate

class RestTemplateHttpUtil {
    private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    private val restTemplate: RestTemplate = RestTemplate()

    fun getApiToken(param: LinkedHashMap<String, String>): String {
        //post the IF API account as JSON
        val body: Map<String, String?> = mapOf("userId" to param["accessTokenUserId"], "password" to param["accessTokenPassword"])
        return try {
            // getValue makes accessTokenUrl mandatory: without it a NoSuchElementException
            // escapes, since only RestClientException is caught.
            val response: Map<*, *>? = restTemplate.postForObject(param.getValue("accessTokenUrl"), body, Map::class.java)
            // A null body or a body without accessToken also yields an empty string, the same
            // value a failed request gives.
            response?.get("accessToken")?.toString() ?: ""
        } catch (e: RestClientException) {
            logger.error("IF Monitoring token request failed - [${e.message}]")
            ""
        }
    }

    fun restTemplateHttpCall(url: String, apiToken: String): ResponseEntity<String>? {
        //GET the url with the token as bearer
        val headers: HttpHeaders = HttpHeaders()
        headers.setBearerAuth(apiToken)
        return try {
            // RestTemplate's default error handler raises 4xx and 5xx statuses as
            // RestClientException subclasses, so a non-null result here always carries a non-error
            // status.
            restTemplate.exchange(url, HttpMethod.GET, HttpEntity<Void>(headers), String::class.java)
        } catch (e: RestClientException) {
            logger.error("IF Monitoring call failed - [${url}] [${e.message}]")
            null
        }
    }
}
