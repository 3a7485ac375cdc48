package app.ui.main.util

/** Checks of what the consumer typed. */
object DateUtils {
    /**
     * False for null; Regex.matches needs the whole value to match, so a valid phone with extra
     * characters around it fails.
     */
    @JvmStatic
    fun matches(value: String?, pattern: String): Boolean = value != null && Regex(pattern).matches(value)

    /** A phone number as the phone field writes it: +38(050)123-45-67. */
    @JvmStatic
    fun isValidPhone(value: String?): Boolean = matches(value, "\\+38\\(\\d{3}\\)\\d{3}-\\d{2}-\\d{2}")

    /** A phone number as the server keeps it, +380501234567, in the form the phone field writes. */
    @JvmStatic
    fun maskedPhone(value: String): String = value.replace(Regex("""^\+38(\d{3})(\d{3})(\d{2})(\d{2})$"""), "+38($1)$2-$3-$4")
}
