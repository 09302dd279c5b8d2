/*
 * Carries a list of fee entries and a preformatted amount string, both read-only since no setters
 * exist.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

public class MoneyRefreshData implements Serializable {
    private List<FeesData> fees;
    private String amount_formated;

    public List<FeesData> getFees() {
        return fees;
    }

    public String getAmount_formated() {
        return amount_formated;
    }
}
