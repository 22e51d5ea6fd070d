/*
 * Holds one BillingProcessor for the whole process, created on demand; init must run before
 * getInstance, and only the first init call creates it.
 */
package com.lornetro.payments

import android.content.Context
import com.anjlab.android.iab.v3.BillingProcessor

class PaymentSingleton {
    companion object {
        private var billingProcessor: BillingProcessor? = null

        /**
         * Throws NullPointerException if called before init, since the field starts null.
         */
        fun getInstance(): BillingProcessor {
            return billingProcessor!!
        }

        fun init(context: Context) {
            // Later calls keep the first processor and ignore their context.
            if(billingProcessor == null) {
                billingProcessor = BillingProcessor(context, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhn/7MI+qVR3QUulZLb90J9saLDP0FIJpaQLFOBHZNkQ1xcnUjYQ//hwZIZbLA+LX4tCHWwZ/KRIEJQ8K9l7e9GuDYE3uOobq3Y8tLwGGK1B/p2FDGw/CmwBJ+jEUL11Wg4ZFf/RIL0MaL+w4WFD8lpOLURYiCaHlIhvsA4GeEgGqtTgMZXTQ0F9nqrRUPzqJHceiFkZ18TCRAQuGfxTPMkvyMioOnC6u1eNS7+4mmjmBjo2ObMvL4ZhuoxWPAZjLTzOP+wdecHsJvcjjKhMA3Tmbi6SZqqwARE+gTsQ0jxD0KRvrPScc6dlI6wiXZll8+0Mlkjf9EXdC3Q8vZvs6FwIDAQAB", null)
            }
        }
    }
}
