/*
 * User bound from request parameters. Its sex code is marked @TransCode("SEX"), and tests expect
 * the code rendered as its label.
 */
package gds.example;

import gds.framework.annotation.TransCode;

/**
 * Description: 示例用户<br>
 *
 */
public class UserDTO {

	/**
	 * 姓名.
	 */
	private String name;

	/**
	 * 性别代码.
	 */
	@TransCode("SEX")
	private String sex;

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(final String sex) {
		this.sex = sex;
	}
}
