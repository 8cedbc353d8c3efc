package com.bravaria.gulltour.order.mvp.model;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the booking form as raw JSON. contact is one object with name and mobile keys, and guest
 * has one element per traveller, as in the sample above.
 */
public class OrderForm implements Serializable{
    /* {
|	"contact": {
|		"firstname": "姓",
|		"lastname"	: "名",
|		"mobile"	: "手机号"
|	},
|	"guest": [{
|		"firstname": "John",
|		"lastname"	: "Hodor",
|		"nationality": "中国",
|		"identitytype": "3",
|		"identitycard": "123456",
|		"identitycard_endtime": "2018-12-26"
|	}]
|} */

    private JsonElement contact;                //联系人
    /**
     * Kept as ArrayList rather than List so the getter and setter expose the concrete list type.
     */
    private ArrayList<JsonElement> guest;                //出行人

    public void setContact(JsonElement contact) {
        this.contact = contact;
    }

    public JsonElement getContact() {
        return contact;
    }

    public void setGuest(ArrayList<JsonElement> guest) {
        this.guest = guest;
    }

    public ArrayList<JsonElement> getGuest() {
        return guest;
    }

}
