/*
 * Holds one user's profile as Gson fills it from JSON, with each @SerializedName naming the JSON
 * key for its field. Gson uses the no-arg constructor here, so a key that is missing from the JSON
 * leaves the field initializer's value in place. Verification and portrait details live in the
 * nested VerifyInfo and UserAuthExtra types. Equality and hashing use only id, so hash-based
 * collections treat two models with the same id as the same user.
 */
package com.dradatec.haoshua.my;

import com.google.gson.annotations.SerializedName;
import com.dradatec.haoshua.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 *
 */
public class UserModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	@SerializedName("verified")
	public String verified;
	@SerializedName("profession")
	public String profession;
	@SerializedName("verified_reason")
	public String verified_reason;
	public UserAuthExtra verify_extra;  //认证信息
	@SerializedName("id")
	public int id = 0;
	@SerializedName("show_uid")
	public String show_uid = "";
	@SerializedName("nick")
	public String nick = "";
	@SerializedName("good_id")
	public String good_id = "";
	@SerializedName("portrait")
	public String portrait = "";
	@SerializedName("gender")
	public int gender = 3;
	@SerializedName("isFollowing")
	public boolean isFollowing = false;
	@SerializedName("relation")
	public String relation = "null"; // blocked 为屏蔽
	@SerializedName("ext")
	public String hang_pic; //挂件地址
	@SerializedName("description")
	public String description; //个人简介
	@SerializedName("birth")
	public String birth; // 生日
	@SerializedName("location")
	public String location;
	@SerializedName("emotion")
	public String emotion;
	@SerializedName("inke_verify")
	public int inke_verify; // 是否是官方认证账号 0:否 1:是
	@SerializedName("hometown")
	public String hometown;
	@SerializedName("verify_type")
	public String verify_type;
	@SerializedName("verify_info")
	public String verify_info;
	@SerializedName("third_platform")
	public String third_platform;
	/**
	 * Not annotated, so the JSON key is the field name itself.
	 */
	public long beliked_num; // 收获到的赞总和
	@SerializedName("gmutex")
	public String gmutex; // 按钮开关
	@SerializedName("want_mate")
	public String want_mate; // 想找TA
	@SerializedName("like_tags")
	public ArrayList<String> like_tags;
	@SerializedName("bgv")
	public String bgv;
	@SerializedName("weight")
	public int weight;
	@SerializedName("height")
	public int height;
	@SerializedName("rank_veri")
	public int rank_veri; // 是否等级认证 0:否 1:是
	@SerializedName("veri_info")
	public String veri_info;
	@SerializedName("level")
	public int level;
	@SerializedName("ptr")
	public String ptr;
	@SerializedName("register_at")
	public int register_at; // 注册时间


	/**
	 * 主页粉丝及关注数量
	 */
	public int fans_num;//粉丝数量
	public int follow_num;//关注数量(我关注的人数量)

	@SerializedName("verified_prefix")
	public String verified_prefix;

	@SerializedName("destroy_type")
	public int destroy_type;
	/**
	 * 用户认证信息
	 */
	@SerializedName("verify_list")
	public ArrayList<VerifyInfo> verify_list;

	/**
	 * Gson constructs through this, so the field initializers above run before JSON values
	 * overwrite them.
	 */
	public UserModel() {
		super();
		destroy_type = 0;
	}

	/**
	 * Sets only the three given fields; every other field keeps its initializer or Java default.
	 */
	public UserModel(int id, String nick, String portrait) {
		super();
		this.id = id;
		this.nick = nick;
		this.portrait = portrait;
	}

	/**
	 * Serializable, with no annotations, so its JSON keys must match the field names.
	 */
	public static class VerifyInfo implements Serializable {
		public int id;
		public String type;
		public String verified_prefix;
		public String reason;
		public String expire_at_str;
		public boolean is_selected;
	}

	/**
	 * 扩展认证信息
	 *
	 */
	public static class UserAuthExtra extends BaseModel {
		/** 用户名牌的描述信息 */
		public String desc_extra;
		/** 带后缀的用户名 */
		public String nick_extra;
		/** 用户肖像信息 */
		public List<PortraitAlbum> portrait_album;
		/** 新的 用户肖像信息(包含不同审核记录) */
		public List<PortraitAlbum> new_portrait_album;
		/** 帮助提示 */
		public String tips;
		/** 是否展示信息 */
		public boolean show;

		/**
		 * One portrait entry, looked up by its type string in the two methods below.
		 */
		public static class PortraitAlbum extends BaseModel {
			/** 类型 */
			public String type;
			/** 图片地址 */
			public String img;
			/** 状态 */
			public int status;
		}

		/**
		 * 根据type类型获取PortraitAlbum
		 *
		 * @param relation type
		 * @return PortraitAlbum
		 */
		public PortraitAlbum getAlbumByType(String relation) {
			// Scans only portrait_album, not new_portrait_album, and returns the first entry whose
			// type equals relation. It returns null when the list is null or nothing matches.
			// equals is called on each entry's type, so every entry checked before a match needs a
			// non-null type.
			if (portrait_album != null) {
				for (PortraitAlbum album : portrait_album) {
					if (album.type.equals(relation)) {
						return album;
					}
				}
			}
			return null;
		}

		/**
		 * 根据type类型获取PortraitAlbum图片地址
		 *
		 * @param relation type
		 * @return 图片地址
		 */
		public String getAlbumImgByType(String relation) {
			// Same scan as getAlbumByType but returns the match's img. A null result can mean no
			// match, or a match whose img is null.
			if (portrait_album != null) {
				for (PortraitAlbum album : portrait_album) {
					if (album.type.equals(relation)) {
						return album.img;
					}
				}
			}
			return null;
		}
	}

	@Override
	public String toString() {
		// Lists a subset of the fields; counts, lists and verify_extra are left out.
		return "UserModel{" +
				"id=" + id +
				", show_uid='" + show_uid + '\'' +
				", nick='" + nick + '\'' +
				", portrait='" + portrait + '\'' +
				", gender=" + gender +
				", location='" + location + '\'' +
				", description='" + description + '\'' +
				", third_platform='" + third_platform + '\'' +
				", rank_veri=" + rank_veri +
				", veri_info='" + veri_info + '\'' +
				", level=" + level +
				", relation='" + relation + '\'' +
				", isFollowing=" + isFollowing +
				", emotion='" + emotion + '\'' +
				", inke_verify=" + inke_verify +
				", hometown='" + hometown + '\'' +
				", verified='" + verified + '\'' +
				", profession='" + profession + '\'' +
				", verified_reason='" + verified_reason + '\'' +
				", birth='" + birth + '\'' +
				", verify_type='" + verify_type + '\'' +
				", verify_info='" + verify_info + '\'' +
				", gmutex='" + gmutex + '\'' +
				", hang_pic='" + hang_pic + '\'' +
				", ptr='" + ptr + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object obj) {
		// Models compare equal by id alone; any other object type falls back to BaseModel's
		// equals.
		if (obj instanceof UserModel) {
			return id == ((UserModel) obj).id;
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Returns id so that objects equal under equals get the same hash.
		return id;
	}
}
