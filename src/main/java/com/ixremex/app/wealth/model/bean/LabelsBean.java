/*
 * Serializable label pairing a name with a description, listed on the fixed-income and zht detail
 * beans.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

/**
 * 标签实体
 */
public class LabelsBean implements Serializable {

	private static final long serialVersionUID = 8126538324662562699L;

	public String name; //名称
	public String desc; //说明

}
