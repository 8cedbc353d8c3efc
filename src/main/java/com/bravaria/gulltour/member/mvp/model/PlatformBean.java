/*
 * Carries one third-party authorization platform's name and link flag as public fields.
 */
package com.bravaria.gulltour.member.mvp.model;

/**
 * Functional:第三方授权平台的信息
 */
public class PlatformBean
{
	public String name;
	public int is_relation; //是否有关联
}
