/*
 * Integration tests that start a Python stub of the IF API on port 8089, launched with D-1 and
 * D-2, and rebuild if_document before any test. One test runs a full IFMonitoring batch and checks
 * the flags; the other checks that a rejected login yields a blank token. Both tests share the
 * stub and the table, and the stub is killed after the class finishes.
 */
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import provider.Config
import provider.RestTemplateHttpUtil
import provider.SqlExecutor

class IFMonitoringTest {
    companion object {
        private val props = Config().getConfig()
        private val sql = SqlExecutor()
        private val stub: Process = ProcessBuilder("python3", "stubs/if_api.py", "8089", "D-1", "D-2").start()

        @BeforeClass @JvmStatic
        fun start() {
            //wait for the IF API stand-in, then load schema.sql after dropping the table
            stub.inputStream.bufferedReader().readLine()
            sql.executeUpdate(props, arrayListOf(), "DROP TABLE IF EXISTS if_document")
            // This runs as an update that changes no rows, so its false result is ignored.
            sql.executeUpdate(props, arrayListOf(), File("schema.sql").readText())
        }

        @AfterClass @JvmStatic
        fun stop() = stub.destroy()
    }

    @Test
    fun runFlagsDocumentsTheIfApiHolds() {
        // D-2 appears twice to check that the update by document_no flags both rows; D-3 is not
        // given to the stub, so it should keep its default N.
        sql.executeUpdate(props, arrayListOf("D-1", "D-2", "D-2", "D-3"), "INSERT INTO if_document (document_no) VALUES (?), (?), (?), (?)")
        IFMonitoring().run()
        val rows = sql.executeQuery(props, "SELECT * FROM if_document ORDER BY document_no")
        assertEquals("[D-1=Y, D-2=Y, D-2=Y, D-3=N]", rows.map { "${it["document_no"]}=${it["check_flag"]}" }.toString())
    }

    @Test
    fun wrongPasswordGivesBlankToken() {
        val param = linkedMapOf("accessTokenUrl" to props.getProperty("accessToken.url"), "accessTokenUserId" to "monitor", "accessTokenPassword" to "wrong")
        // Whether the stub answers with an error status or a body without accessToken, getApiToken
        // returns an empty string.
        assertEquals("", RestTemplateHttpUtil().getApiToken(param))
    }
}
