/*
 * Carries a profile change as thirteen nullable fields; the nested builder gathers nine of them
 * one at a time, and two more of its properties are second names for fields it already has.
 */
package app.loyalty.client.dlp.data.api.requests.profile.update

/** A change of the consumer's profile; null fields stay as they are on the server. */
class ProfileRequest(
    val firstName: String?, val lastName: String?, val patronymic: String?, val email: String?,
    val maritalStatus: String?, val gender: String?, val address: String?, val birthday: String?, val cityId: Int?,
    val referralCode: String?, val avatar: String?, val phone: String?, val language: String?
) {
    class Builder {
        var firstName: String? = null
        var lastName: String? = null
        var patronymic: String? = null
        var email: String? = null
        var gender: String? = null
        var birthday: String? = null
        var cityId: Int? = null
        var phone: String? = null
        var language: String? = null
        /**
         * Delegates to lastName, so reading or setting familyName reads or sets lastName and the
         * two never differ.
         */
        var familyName: String? by this::lastName
        /**
         * Works the same way for birthday: setting birthDate to "x" leaves birthday as "x".
         */
        var birthDate: String? by this::birthday
    }
}
