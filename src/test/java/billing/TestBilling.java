package billing;

/** Test code only: makes the billing stand-in answer payments paid or unpaid. */
public final class TestBilling {
    private TestBilling() {
    }

    public static void answerPaid(boolean paid) {
        Billing.answerPaid = paid;
    }
}
