package core.base.shared.data.model.local.entity.embedded.shop

/** The table-booking form as the customer fills it in; startTime is minutes from midnight. */
data class ShopDetails(
    val name: String? = null, val phone: String? = null, val email: String? = null, val notify: Boolean? = null,
    val startTime: String? = null, val guests: String? = null, val smoking: Boolean? = null,
    val terrace: Boolean? = null, val comment: String? = null
)
