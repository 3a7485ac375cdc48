package app.domain.interactors

import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum

/** What a profile change earned: the operations rewarded, with their bonuses. */
class ProfileUpdate(private val rewarded: List<Operation>) {
    fun operations(): List<Operation> = rewarded

    class Operation(private val type: String?, private val amount: Long) {
        /**
         * Matches a constant's name exactly and case-sensitively. A null or unknown type gives
         * null.
         */
        fun operationType(): OperationTypeEnum? = OperationTypeEnum.values().find { it.name == type }

        fun amount(): Long = amount
    }
}
