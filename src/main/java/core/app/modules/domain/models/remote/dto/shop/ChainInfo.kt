package core.app.modules.domain.models.remote.dto.shop

/** The chain the consumer chose. */
data class ChainInfo(@JvmField val chainId: Int, @JvmField val name: String? = null, @JvmField val imageUrl: String? = null)
