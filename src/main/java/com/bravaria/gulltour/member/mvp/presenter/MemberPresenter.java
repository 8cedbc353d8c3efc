/*
 * Drives member account actions: each public method packs its arguments into a string map and
 * hands it to the shared memberBiz with a TourSubscriber callback. On reply the callback updates
 * the local database, the app's login state, or both, then posts a named TourEvent, usually tagged
 * with the caller class name, so the owning screen can react. Login, registration and OAuth clear
 * the cached UserInfo and AutoLogin rows before writing, so one signed-in user is stored at a
 * time. Several edits end by calling actionProfile, which refetches the profile and posts
 * updateProfile, so those flows run two requests in sequence.
 */
package com.bravaria.gulltour.member.mvp.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.Address;
import com.bravaria.greendao.bean.AddressDao;
import com.bravaria.greendao.bean.AutoLogin;
import com.bravaria.greendao.bean.Currency;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.greendao.bean.PassengerDao;
import com.bravaria.greendao.bean.Site;
import com.bravaria.greendao.bean.SiteDao;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.member.mvp.biz.IMemberBiz;
import com.bravaria.gulltour.member.mvp.biz.MemberApiService;
import com.bravaria.gulltour.member.mvp.biz.MemberBiz;
import com.bravaria.gulltour.member.mvp.model.AddressEntity;
import com.bravaria.gulltour.member.mvp.model.FavoriteEntity;
import com.bravaria.gulltour.member.mvp.model.PassengerEntity;
import com.bravaria.gulltour.member.mvp.post.AddressBody;
import com.bravaria.gulltour.member.mvp.post.PassengerBody;
import com.bravaria.gulltour.member.mvp.post.ProfileBody;
import com.bravaria.gulltour.product.mvp.model.ProductCollect;
import com.bravaria.xiaoneng.CustomService;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberPresenter extends BasePresenter
{
	/**
	 * One business object serves every call below; each call passes it a subscriber whose onNext
	 * receives the server's HttpResult.
	 */
	IMemberBiz memberBiz= new MemberBiz(MemberApiService.class);

	/**
	 * cls goes to BasePresenter and is read later as cls.getName() to tag events, so listeners can
	 * tell which screen a result belongs to.
	 */
	public MemberPresenter(Class cls)
	{
		super(cls);
	}

	/**
	 * Signs in through a third-party account with openid, nickname, oauthname and avatar; email is
	 * added only when non-null, so an absent email sends no key at all rather than an empty value.
	 */
	public void actionOauth(String openid , String username ,String oauthname,String avatar , String email){
		Map<String, String> param = new ArrayMap<>();
		param.put("openid", openid);
		param.put("nickname", username);
		param.put("oauthname", oauthname);
		param.put("avatar", avatar);
		if(email !=null){
			param.put("email", email);
		}
		memberBiz.actionOauth(param, new TourSubscriber<HttpResult<UserInfo>>()
		{
			@Override
			public void onNext(HttpResult<UserInfo> result)
			{
				super.onNext(result);
				if (result.isSuccess())
				{
					UserInfo userInfo = result.getData();
					// The auto-login row gets the email in its username slot, the OAuth username
					// as nickname and an empty password, and oauthname becomes the platform.
					autoLogin("" + userInfo.userid, "", userInfo.email, username, openid, oauthname, avatar,userInfo.mobile);
					// Clearing the user table before inserting keeps exactly one cached UserInfo;
					// reversing the order would delete the row just written.
					TourApp.getInstance().getDaoSession().getUserInfoDao().deleteAll();
					TourApp.getInstance().getDaoSession().getUserInfoDao().insert(userInfo);
					TourApp.getInstance().setUserInfo(userInfo);
					// memberOauth carries the new UserInfo to listeners.
					TourEventEntity<UserInfo> eventEntity = new TourEventEntity<>("memberOauth", userInfo, cls.getName());
					TourEvent.getInstance().post(eventEntity);
				}
				else
				{
					Utils.actionShowMessage(result.message);
				}
				// Runs after both branches, so the loading indicator is hidden whether the sign-in
				// succeeded or the server message was shown.
				Utils.actionHideDataLoading();
			}
		});
	}

	/**
	 * Registers with nickname, email and password; success is judged only by the reply carrying
	 * user data, and the password is then saved for auto-login under platform tour.
	 */
	public void actionRegister(String username, String email, String password)
	{
		Map<String, String> param = new ArrayMap<>();
		param.put("nickname", username);
		param.put("email", email);
		param.put("password", password);
		memberBiz.actionRegister(param, new TourSubscriber<HttpResult<UserInfo>>()
		{
			@Override
			public void onNext(HttpResult<UserInfo> result)
			{
				super.onNext(result);
				UserInfo userInfo = result.getData();
				if(userInfo!=null){
					// Nickname, openid and avatar are stored as empty strings here, while
					// actionLogin stores them as null.
					autoLogin("" + userInfo.userid, password, userInfo.email,"","","tour","",userInfo.mobile);
					TourApp.getInstance().getDaoSession().getUserInfoDao().deleteAll();
					TourApp.getInstance().getDaoSession().getUserInfoDao().insert(userInfo);
					TourApp.getInstance().setUserInfo(userInfo);
					TourEventEntity<UserInfo> eventEntity = new TourEventEntity<>("memberRegist", userInfo, cls.getName());
					TourEvent.getInstance().post(eventEntity);
				}
			}
		});
	}

	/**
	 * Password sign-in; on success it caches the user like the other sign-in paths, also logs into
	 * CustomService with the user id and nickname, and then opens the RongIM connection with the
	 * user's imtoken.
	 */
	public void actionLogin(String username, String password)
	{
		Map<String, String> param = new ArrayMap<>();
		param.put("username", username);
		param.put("password", password);
		memberBiz.actionLogin(param, new TourSubscriber<HttpResult<UserInfo>>()
		{
			@Override
			public void onNext(HttpResult<UserInfo> result)
			{
				super.onNext(result);
				// A failed reply stops here, without touching the cache or posting any event.
				if (!result.isSuccess()) return;
				UserInfo userInfo = result.getData();
				// openid, nickname and avatar are null for a password account, and the platform is
				// recorded as tour.
				autoLogin("" + userInfo.userid, password, userInfo.email,null,null,"tour",null, userInfo.mobile);
				TourApp.getInstance().getDaoSession().getUserInfoDao().deleteAll();
				TourApp.getInstance().getDaoSession().getUserInfoDao().insert(userInfo);
				TourApp.getInstance().setUserInfo(userInfo);
				CustomService.getInstance().login(String.valueOf(userInfo.userid),userInfo.nickname);
				TourEventEntity<UserInfo> eventEntity = new TourEventEntity<>("memberLogin", userInfo,cls.getName());
				TourEvent.getInstance().post(eventEntity);
				/**
				 * 建立与融云服务器的连接
				 */
				RongIM.connect(userInfo.getImtoken(), new RongIMClient.ConnectCallback() {
					/**
					 * Token 错误
					 */
					@Override
					public void onTokenIncorrect() {
					}

					/**
					 * 连接融云成功
					 * @param userid 当前 token 对应的用户 id
					 */
					@Override
					public void onSuccess(String userid) {
						//连接成功后发送 updataMyGroup 事件
						TourEventEntity eventEntity = new TourEventEntity<>("updataMyGroup", "", cls.getName());
						// Posted only after the IM connection succeeds; the onTokenIncorrect and
						// onError callbacks are empty, so a failed connection posts nothing.
						TourEvent.getInstance().post(eventEntity);
					}

					/**
					 * 连接融云失败
					 * @param errorCode 错误码
					 */
					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
					}
				});

			}
		});
	}


	/**
	 * Asks the server to start password recovery for the username and shows whatever message comes
	 * back, whether or not it succeeded.
	 */
	public void actionFindPassword(String username)
	{
		Map<String, String> param = new ArrayMap<>();
		param.put("username", username);
		memberBiz.actionFindPassword(param, new TourSubscriber<HttpResult>()
		{
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				Utils.actionShowMessage(result.message);
			}
		});
	}

	/**
	 * Saves the single AutoLogin row from which the app can sign in again, then marks the app
	 * logged in. deleteAll before save keeps only the latest account, and callers pass null or
	 * empty strings for the fields their sign-in type lacks.
	 */
	private void autoLogin(String uid, String pwd, String uName
			,String nickname,String openid,String platform,String avatar,String mobile)
	{
		AutoLogin autoLogin = new AutoLogin();
		autoLogin.auto = true;
		autoLogin.username = uName;
		autoLogin.userid = uid;
		autoLogin.platform = platform;
		autoLogin.avatar = avatar;
		autoLogin.openid = openid;
		autoLogin.nickname = nickname;
		autoLogin.password = pwd;
		autoLogin.mobile = mobile;
		TourApp.getInstance().getDaoSession().getAutoLoginDao().deleteAll();
		TourApp.getInstance().getDaoSession().getAutoLoginDao().save(autoLogin);
		TourApp.getInstance().setLogin(true);
	}

	public void actionSites(){
		memberBiz.actionSites(new TourSubscriber<HttpResult<List<Site>>>(){
			@Override
			public void onNext(HttpResult<List<Site>> result)
			{
				super.onNext(result);
				if (result.getData() == null) return;
				// The clear comes after the null check, so a failed fetch cannot empty the cache;
				// an empty list, however, does clear it and inserts nothing.
				TourApp.getInstance().getDaoSession().getSiteDao().deleteAll();
				List<Site> sites = result.getData();
				SiteDao dao = TourApp.getInstance().getDaoSession().getSiteDao();
				for (Site site : sites)
				{
					dao.insert(site);
				}
				// loadSite has no payload or sender name, so listeners read the sites back from
				// the table.
				TourEventEntity eventEntity = new TourEventEntity<>("loadSite", null, null);
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Refreshes the cached currencies the same way as actionSites: a null payload leaves old rows
	 * in place, otherwise the table is replaced.
	 */
	public void actionCurrency(){
		memberBiz.actionCurrency(new TourSubscriber<HttpResult<ArrayList<Currency>>>()
		{
			@Override
			public void onNext(HttpResult<ArrayList<Currency>> result)
			{
				super.onNext(result);
				ArrayList<Currency> currencies = result.getData();
				if (currencies == null) return;
				TourApp.getInstance().getDaoSession().getCurrencyDao().deleteAll();
				for (Currency currency : currencies)
				{
					TourApp.getInstance().getDaoSession().getCurrencyDao().insert(currency);
				}
				// Unlike loadSite, this event carries the new list itself.
				TourEventEntity< ArrayList<Currency>> eventEntity = new TourEventEntity<>("loadCurrency", currencies, cls.getName());
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Fetches one page of favorites, sending page and pageSize as decimal strings; page 2 with
	 * size 20 becomes "2" and "20". Nothing is cached, and loadFavorite is posted even when the
	 * data is null, so listeners must handle a null entity.
	 */
	public void actionFavorite(int page,int pageSize){
		Map<String, String> param = new ArrayMap<>();
		param.put("page", String.valueOf(page));
		param.put("pageSize", String.valueOf(pageSize));
		memberBiz.actionFavorite(param,new TourSubscriber<HttpResult<FavoriteEntity>>(){
			@Override
			public void onNext(HttpResult<FavoriteEntity> result)
			{
				super.onNext(result);
				FavoriteEntity entity = result.getData();
				TourEventEntity<FavoriteEntity> eventEntity = new TourEventEntity<>("loadFavorite", entity, cls.getName());
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Shows a progress indicator that both onNext and onError hide. The ProductCollect event is
	 * posted on every reply, and the server message is shown only when isToast is true.
	 */
	public void addFavorite(int id,String type, final boolean isToast){
		Utils.actionShowProgress();
		Map<String, String> param = new ArrayMap<>();
		param.put("id", String.valueOf(id));
		// String.valueOf on a null type gives the text "null", not a missing key.
		param.put("type", String.valueOf(type));
		memberBiz.actionAddFavorite(param, new TourSubscriber<HttpResult<ProductCollect>>()
		{
			@Override
			public void onNext(HttpResult<ProductCollect> result)
			{
				super.onNext(result);
				TourEventEntity<ProductCollect> eventEntity = new TourEventEntity<>("ProductCollect", result.getData(), cls.getName());
				TourEvent.getInstance().post(eventEntity);
				Utils.actionHideProgress();
				if(isToast)
				Utils.actionShowMessage(result.message);
			}
			@Override
			public void onError(Throwable e)
			{
				super.onError(e);
				Utils.actionHideProgress();
			}
		});
	}

	/**
	 * Sends only the profile fields that are non-empty, so a field cannot be cleared through this
	 * call; a body with just nickname set sends one key. On success it refetches the profile.
	 */
	public void actionEditProfile(ProfileBody body){
		Map<String, String> param = new ArrayMap<>();
		if(!TextUtils.isEmpty(body.email)){
			param.put("email",body.email);
		}
		if(!TextUtils.isEmpty(body.mobile)){
			param.put("mobile",body.mobile);
		}
		if(!TextUtils.isEmpty(body.nation_flag)){
			param.put("nation_flag",body.nation_flag);
		}
		if(!TextUtils.isEmpty(body.nickname)){
			param.put("nickname",body.nickname);
		}
		if(!TextUtils.isEmpty(body.username)){
			param.put("username",body.username);
		}
		memberBiz.actionEditProfile(param, new TourSubscriber<HttpResult>()
		{
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				if (result.isSuccess())
				{
					actionProfile();
				}
			}
		});
	}

	/**
	 * Sends the current, new and confirmation passwords with no comparison here. On success the
	 * stored auto-login password is updated, so the next automatic sign-in uses the new one.
	 */
	public void actionResetPassword(String currentPwd, final String newPwd, String confirmPwd){
		Map<String, String> param = new ArrayMap<>();
		param.put("password",currentPwd);
		param.put("newpassword", newPwd);
		param.put("newpasswordconfirm", confirmPwd);
		memberBiz.actionResetPassword(param, new TourSubscriber<HttpResult<UserInfo>>()
		{
			@Override
			public void onNext(HttpResult<UserInfo> result)
			{
				super.onNext(result);
				if (result.isSuccess())
				{
					List<AutoLogin> autoLogins = TourApp.getInstance().getDaoSession().getAutoLoginDao().loadAll();
					// Only the first AutoLogin row is updated, since autoLogin leaves just one; if
					// none exists the update is skipped but the profile is still refetched.
					if (autoLogins != null && autoLogins.size() > 0)
					{
						AutoLogin autoLogin = autoLogins.get(0);
						autoLogin.password = newPwd ;
						TourApp.getInstance().getDaoSession().getAutoLoginDao().update(autoLogin);
					}
					actionProfile();
				}
			}
		});
	}

	/**
	 * Uploads the image file, shows the server message and refetches the profile whether or not
	 * the upload succeeded.
	 */
	public void actionEditAvatar(File file){
		memberBiz.actionEditAvatar(file, new TourSubscriber<HttpResult>()
		{
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				Utils.actionShowMessage(result.message);
				actionProfile();
			}
		});
	}

	/**
	 * Passes the fetched profile to TourApp.updateUser and posts updateProfile with no payload or
	 * sender, so any listening screen reloads. It is the shared last step of the edit, password,
	 * avatar, email and unbind flows.
	 */
	public void actionProfile()
	{
		memberBiz.actionProfile(new TourSubscriber<HttpResult<UserInfo>>()
		{
			@Override
			public void onNext(HttpResult<UserInfo> result)
			{
				super.onNext(result);
				UserInfo userInfo = result.getData();
				TourApp.getInstance().updateUser(userInfo);
				TourEventEntity eventEntity = new TourEventEntity<>("updateProfile", null, null);
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Loads a page of addresses and upserts each by id into the local table: existing rows are
	 * updated, new ones inserted, and rows missing from this page are left as they are.
	 */
	public void actionAddress(int page,int pageSize){
		Map<String, String> param = new ArrayMap<>();
		param.put("page", String.valueOf(page));
		param.put("pageSize",String.valueOf(pageSize));
		memberBiz.actionAddress(param,new TourSubscriber<HttpResult<AddressEntity>>(){
			@Override
			public void onNext(HttpResult<AddressEntity> result)
			{
				super.onNext(result);
				AddressEntity entity = result.getData();
				if (entity == null) return;
				AddressDao dao = TourApp.getInstance().getDaoSession().getAddressDao();
				List<Address> addresses = entity.getData();
				for(Address address : addresses){
					// Loading by key picks update or insert, because inserting a key already
					// present would break the table's primary-key constraint.
					Address addr = dao.load(address.getId());
					if(addr !=null){
						dao.update(address);
					}else{
						dao.insert(address);
					}
				}

				TourEventEntity<AddressEntity> eventEntity = new TourEventEntity<>("loadAddress", entity, cls.getName());
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Utils.packParam flattens the body into the request map. editAddressSuccess is posted on any
	 * reply without checking the result code, and the local address table is not touched.
	 */
	public void actionEditAddress(AddressBody body){
		Map<String, String> param = Utils.packParam(body);
		memberBiz.actionEditAddress(param,new TourSubscriber<HttpResult>(){
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				TourEventEntity eventEntity = new TourEventEntity<>("editAddressSuccess", null, cls.getName());
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Same shape as the edit: addAddressSuccess is posted on any reply, and the new row reaches
	 * the local table only through a later actionAddress.
	 */
	public void actionAddAddress(AddressBody body){
		Map<String, String> param = Utils.packParam(body);
		memberBiz.actionAddAddress(param,new TourSubscriber<HttpResult>(){
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				TourEventEntity eventEntity = new TourEventEntity<>("addAddressSuccess", null, cls.getName());
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Only result code 0 removes the local row, keyed by body.id parsed as a long, so body.id must
	 * be numeric or parseLong throws. deleteAddress carries the list position so the screen can
	 * drop that item.
	 */
	public void actionDeleteAddress(final AddressBody body,final int position){
		Map<String, String> param = Utils.packParam(body);
		memberBiz.actionDeleteAddress(param,new TourSubscriber<HttpResult>(){
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				if(result.code == 0)
				{
					TourApp.getInstance().getDaoSession().getAddressDao().deleteByKey(Long.parseLong(body.id));
					TourEventEntity<Integer> eventEntity = new TourEventEntity<>("deleteAddress", position, cls.getName());
					TourEvent.getInstance().post(eventEntity);
				}
			}
		});
	}


	/**
	 * Follows the same page-and-upsert pattern as actionAddress, keyed by the passenger's id
	 * field, and ends in loadPassenger.
	 */
	public void actionPassenger(int page,int pageSize){
		Map<String, String> param = new ArrayMap<>();
		param.put("page", String.valueOf(page));
		param.put("pageSize",String.valueOf(pageSize));
		memberBiz.actionPassenger(param,new TourSubscriber<HttpResult<PassengerEntity>>(){
			@Override
			public void onNext(HttpResult<PassengerEntity> result)
			{
				super.onNext(result);
				PassengerEntity entity = result.getData();
				if (entity == null) return;
				PassengerDao dao = TourApp.getInstance().getDaoSession().getPassengerDao();
				List<Passenger> passengers = entity.getData();
				for(Passenger passenger : passengers){
					Passenger pass = dao.load(passenger.id);
					if(pass !=null){
						dao.update(passenger);
					}else{
						dao.insert(passenger);
					}
				}

				TourEventEntity<PassengerEntity> eventEntity = new TourEventEntity<>("loadPassenger", entity, cls.getName());
				TourEvent.getInstance().post(eventEntity);
			}
		});
	}

	/**
	 * Unlike the address edit, the success event is posted only when the code is 0.
	 */
	public void actionEditPassenger(PassengerBody body){
		Map<String, String> param = Utils.packParam(body);
		memberBiz.actionEditPassenger(param,new TourSubscriber<HttpResult>(){
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				if(result.code == 0) {
					TourEventEntity eventEntity = new TourEventEntity<>("editPassengerSuccess", null, cls.getName());
					TourEvent.getInstance().post(eventEntity);
				}
			}
		});
	}

	/**
	 * Posts addPassengerSuccess only on code 0; the local table is filled by a later
	 * actionPassenger.
	 */
	public void actionAddPassenger(PassengerBody body){
		Map<String, String> param = Utils.packParam(body);
		memberBiz.actionAddPassenger(param,new TourSubscriber<HttpResult>(){
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				if(result.code == 0) {
					TourEventEntity eventEntity = new TourEventEntity<>("addPassengerSuccess", null, cls.getName());
					TourEvent.getInstance().post(eventEntity);
				}
			}
		});
	}

	/**
	 * On code 0 it removes the passenger row keyed by body.id parsed as a long, then posts the
	 * list position as deletePassenger.
	 */
	public void actionDeletePassenger(final PassengerBody body, final int position){
		Map<String, String> param = Utils.packParam(body);
		memberBiz.actionDeletePassenger(param,new TourSubscriber<HttpResult>(){
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				if(result.code == 0)
				{
					TourApp.getInstance().getDaoSession().getPassengerDao().deleteByKey(Long.parseLong(body.id));
					TourEventEntity<Integer> eventEntity = new TourEventEntity<>("deletePassenger", position, cls.getName());
					TourEvent.getInstance().post(eventEntity);
				}
			}
		});
	}


	/**
	 * Binds an email with a password. On code 0 it shows the message and refetches the profile;
	 * any other code shows nothing here.
	 */
	public void actionBindEmail(String email, String password)
	{
		Map<String, String> param = new ArrayMap<>();
		param.put("email", email);
		param.put("password", password);
		memberBiz.actionBindEmail(param, new TourSubscriber<HttpResult>()
		{
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				if (result.code == 0)
				{
					Utils.actionShowMessage(result.message);
					actionProfile();
				}
			}
		});
	}

	/**
	 * Unlinks the named third-party platform, sent as tpName. Success is judged with isSuccess
	 * rather than code 0, and then the profile is refreshed.
	 */
	public void unbindInfo(String platform)
	{
		Map<String, String> param = new ArrayMap<>();
		param.put("tpName", platform);
		memberBiz.actionUnbindInfo(param, new TourSubscriber<HttpResult>()
		{
			@Override
			public void onNext(HttpResult result)
			{
				super.onNext(result);
				if (result.isSuccess())
				{
					Utils.actionShowMessage(result.message);
					actionProfile();
				}
			}
		});
	}

}
