package ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types

/** What a bonus operation of the consumer's history was for. */
enum class OperationTypeEnum {
    /**
     * The names are the server's own spelling, so none can be renamed.
     */
    REGISTRATION, FIRSTNAME, PATRONYMIC, LASTNAME, EMAIL, PHONE, ADDRESS, DATE_OF_BIRTH, MARITAL_STATUS, GENDER,
    REF_SYS_LEADER, REF_SYS_REGULAR_LEADER, REF_SYS_FOLLOWER, REF_SYS_SHOP_FOLLOWER, SYSTEM_BONUS, SYSTEM_GIFT,
    OFFER_VIEW, OFFER_SHARE, ARTICLE_VIEW, ARTICLE_SHARE, REFILL, WITHDRAWN, PAYMENT, CANCELLATION, CASH_BACK,
    SHOP_REWARD, BIRTHDAY_REWARD, BUSINESS_REWARD, CASH_CHANGE
}

/** Whether an operation added bonuses or took them. */
enum class AccountingTypeEnum { INCOME, OUTCOME }
