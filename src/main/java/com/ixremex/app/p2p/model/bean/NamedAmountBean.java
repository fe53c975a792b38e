/*
 * Mutable pair of a name and a float amount, both set by the constructor.
 */
package com.ixremex.app.p2p.model.bean;

public class NamedAmountBean {
    public String name;
    public float amount;

    public NamedAmountBean(String name, float amount) {
        this.name = name;
        this.amount = amount;
    }
}
