package ua.com.wl.dlp.data.db.entities.consumer.balance

import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

/** The consumer: profile, card and balance. */
data class BalanceItem(
    @JvmField val id: Int = 0,
    @JvmField val name: String = "",
    @JvmField val firstName: String? = null,
    @JvmField val familyName: String? = null,
    @JvmField val email: String? = null,
    @JvmField val phone: String? = null,
    @JvmField val gender: Gender? = null,
    @JvmField val birthDate: String? = null,
    @JvmField val cityId: Int? = null,
    @JvmField val city: String? = null,
    @JvmField val balance: Long = 0,
    @JvmField val currency: String? = null,
    @JvmField val barcode: String? = null,
    @JvmField val enabled: Boolean = true,
    @JvmField val blockedIn: String? = null,
    /** An order of the consumer's that waits for a rating. */
    @JvmField val unratedOrderId: Int? = null
)
