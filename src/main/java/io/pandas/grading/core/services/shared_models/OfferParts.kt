package io.pandas.grading.core.services.shared_models

/**
 * Parts of the IMEI service's offers that the library carries along but never reads.
 */
class PriceByCondition

class BatteryStatus

class PartnerInfo
