/*
 * Reads settings such as the database and IF API addresses into a new Properties object on each
 * getConfig call.
 */
package provider

import java.util.Properties

class Config {
    fun getConfig(): Properties {
        //load config.properties from the classpath
        val props: Properties = Properties()
        this::class.java.classLoader.getResourceAsStream("config.properties").use { props.load(it) }
        return props
    }
}
