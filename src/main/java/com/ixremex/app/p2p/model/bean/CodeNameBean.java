/*
 * Holds an integer code with an optional name, which the single-argument constructor leaves null;
 * neither field can change after construction.
 */
package com.ixremex.app.p2p.model.bean;

public class CodeNameBean {
    private int code;
    private String name;

    public CodeNameBean(int code) {
        this.code = code;
    }

    public CodeNameBean(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {

        return name;
    }
}
