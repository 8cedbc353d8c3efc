/*
 * Holds one saved favorite as plain string fields, each read and written through a matching getter
 * and setter with no checks or conversion, so ids and the creation time stay as whatever text was
 * assigned. Fields with underscores keep them in their accessor names, for example getMember_id,
 * while destId uses camel case.
 */
package com.bravaria.gulltour.member.mvp.model;

public class Favorite
{
	private String id;
	private String fid;
	private String destId;
	private String title;
	private String member_id;
	private String model_type;
	private String model;
	private String model_class;
	private String thumb;
	/**
	 * Kept as text; nothing here parses, validates or orders it.
	 */
	private String created_at;

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setFid(String fid)
	{
		this.fid = fid;
	}

	public String getFid()
	{
		return fid;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setMember_id(String member_id)
	{
		this.member_id = member_id;
	}

	public String getMember_id()
	{
		return member_id;
	}

	public void setModel_type(String model_type)
	{
		this.model_type = model_type;
	}

	public String getModel_type()
	{
		return model_type;
	}

	public void setModel(String model)
	{
		this.model = model;
	}

	public String getModel()
	{
		return model;
	}

	public void setModel_class(String model_class)
	{
		this.model_class = model_class;
	}

	public String getModel_class()
	{
		return model_class;
	}

	public void setThumb(String thumb)
	{
		this.thumb = thumb;
	}

	public String getThumb()
	{
		return thumb;
	}

	public void setCreated_at(String created_at)
	{
		this.created_at = created_at;
	}

	public String getCreated_at()
	{
		return created_at;
	}

	public String getDestId() {
		return destId;
	}

	public void setDestId(String destId) {
		this.destId = destId;
	}
}
