package ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile

/** The genders as the server writes them. */
object GenderEnum {
    /**
     * Spelled as the names of Gender.
     */
    const val MALE = "MALE"
    const val FEMALE = "FEMALE"
}
