package provider

class QueryBuilder {
    //queries of the IF monitoring module by key
    private val queries: Map<String, String> = mapOf(
        "getDocumentNoData" to "SELECT document_no FROM if_document WHERE check_flag = 'N'",
        "updateCheckFlagColumn" to "UPDATE if_document SET check_flag = 'Y' WHERE document_no = ?"
    )

    fun getQuery(key: String): String {
        return queries.getValue(key)
    }
}
