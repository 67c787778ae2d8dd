/*
 * Lists the payment methods. Each has a numeric id, used in stored preferences, and a string name.
 * Lookups go in both directions.
 */
package kudo.mobile.app.wallet;

public interface PaymentMethods {

    enum PaymentMethod {

        SALDO_PULSA_PPOB(1, "spp"),
        DIRECT_PAYMENT(2, "direct-payment"),
        OVO(3, "ovo");

        private int id;

        private String name;

        PaymentMethod(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Linear scan over values(); an unknown id returns null. For example, fromId(3) gives OVO,
         * while fromId(4) gives null.
         */
        public static PaymentMethod fromId(int id) {
            for (PaymentMethod paymentMethod : PaymentMethod.values()) {
                if (paymentMethod.id == id) {
                    return paymentMethod;
                }
            }
            return null;
        }

        public static PaymentMethod fromName(String name) {
            for (PaymentMethod paymentMethod : PaymentMethod.values()) {
                // equals is called on the constant's name, so a null argument returns null instead
                // of throwing.
                if (paymentMethod.name.equals(name)) {
                    return paymentMethod;
                }
            }

            return null;
        }
    }
}
