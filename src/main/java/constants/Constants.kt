package constants

class Constants {
    //placeholders in the configured IF url
    enum class URLParameter(val value: String) {
        DOCUMENT_NO(value = "{document_no}")
    }
}
