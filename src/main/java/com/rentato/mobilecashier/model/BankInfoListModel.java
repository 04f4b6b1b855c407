/*
 * Collects bank entries from a pay-tool list response. Only top-level elements whose paytool is
 * exactly "QUICK" count, and the objects in each one's bankInfos array are flattened, in order,
 * into one BankInfoModel list.
 */
package com.rentato.mobilecashier.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankInfoListModel extends ListResutlModel{




    private List<BankInfoModel> list;

    public BankInfoListModel(String result) throws JSONException {
        super(result);
        list= new ArrayList<>();
        if(getJsonArray()!=null){
            int length = getJsonArray().length();
            for(int i=0;i<length;i++){
                JSONObject jsonObject = getJsonArray().getJSONObject(i);
                // For [{"paytool":"QUICK","bankInfos":[a,b]},{"paytool":"CARD","bankInfos":[c]}]
                // the list ends as [a,b]. A bankInfos value that is not an array, or a non-object
                // element, throws JSONException.
                if(jsonObject.has("paytool")&&"QUICK".equals(jsonObject.optString("paytool"))){
                    if(jsonObject.has("bankInfos")&&jsonObject.getJSONArray("bankInfos")!=null){
                        JSONArray jsonArray=jsonObject.getJSONArray("bankInfos");
                        for(int i1=0;i1<jsonArray.length();i1++){
                            BankInfoModel bankInfoModel=new BankInfoModel(jsonArray.getJSONObject(i1));
                            list.add(bankInfoModel);
                        }
                    }
                }
            }
        }
    }

    public List<BankInfoModel> getList() {
        return list;
    }

    public void setList(List<BankInfoModel> list) {
        this.list = list;
    }
}
