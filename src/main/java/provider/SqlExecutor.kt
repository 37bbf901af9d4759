/*
 * Runs SQL against the JDBC database named by db.url, db.user and db.password, opening a new
 * connection per call and closing it through use. executeQuery copies each row into a map keyed by
 * column label, so results stay usable after the connection closes. executeUpdate binds string
 * parameters and reports whether any row changed.
 */
package provider

import java.sql.Connection
import java.sql.DriverManager
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.util.Properties

class SqlExecutor {
    fun executeQuery(properties: Properties, query: String): ArrayList<MutableMap<String, Any>> {
        val result: ArrayList<MutableMap<String, Any>> = arrayListOf()
        getConnection(properties = properties).use { connection ->
            val resultSet: ResultSet = connection.prepareStatement(query).executeQuery()
            //one map per row, from column label to value
            while (resultSet.next()) {
                val row: MutableMap<String, Any> = linkedMapOf()
                // JDBC columns start at 1; if two columns share a label, as in a join, the later
                // one overwrites the earlier.
                for (column in 1..resultSet.metaData.columnCount) {
                    row[resultSet.metaData.getColumnLabel(column)] = resultSet.getObject(column)
                }
                result.add(row)
            }
        }
        return result
    }

    fun executeUpdate(properties: Properties, params: ArrayList<String>, query: String): Boolean {
        getConnection(properties = properties).use { connection ->
            //bind the values in order as parameters
            val statement: PreparedStatement = connection.prepareStatement(query)
            // Parameter indexes are 1-based, so list element 0 binds to the first ?.
            params.forEachIndexed { index, value -> statement.setString(index + 1, value) }
            // Statements that touch no rows, such as DDL, report 0 and so return false.
            return statement.executeUpdate() > 0
        }
    }

    private fun getConnection(properties: Properties): Connection {
        return DriverManager.getConnection(properties.getProperty("db.url"), properties.getProperty("db.user"), properties.getProperty("db.password"))
    }
}
