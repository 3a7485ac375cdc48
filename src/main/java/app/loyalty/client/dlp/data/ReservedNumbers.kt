package app.loyalty.client.dlp.data

/** Service numbers that can't be a customer's phone. */
object ReservedNumbers {
    /**
     * Entries are bare short codes, with no country or area prefix.
     */
    val numbers = listOf("101", "102", "103", "104", "112")
}
