/*
 * Fetches and activates Firebase Remote Config, then copies the watch-video flag and a filtered
 * list of app entries onto the shared C instance. getInstance lazily builds the single helper and
 * registers XML defaults. fetchAllRemoteFlags must be called on that instance, because
 * onConfigFetched reads through the static helper field. On completion, the apps array parsed from
 * the other_apps_ad JSON drops entries whose packageName appears in the stored shown-ID array,
 * matched case-insensitively by checkPN. Results reach the caller through the optional listener's
 * onSuccess or onError.
 */
package utils;

import android.util.Log;

import com.Zenbelia.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton around Remote Config that fills videoResultScreen and bannerAdsId on C.
 */
public class FirebaseConfigHelper {
    private static FirebaseConfigHelper helper;
    private static String TAG = "FirebaseConfigHelper";
    /**
     * The shared data holder is captured once at construction, and results are written onto its
     * fields instead of being returned.
     */
    private final C appData = C.getInstance();
    public String WATCH_VIDEO_KEY = "Result_Watch_Video";
    public String APPS="other_apps_ad";
    private FirebaseRemoteConfig firebaseRemoteConfig;



    public void fetchAllRemoteFlags(OnFireBaseConfigFetchListener listener) {
        try {
            // The completion callback runs asynchronously, so appData changes only after the fetch
            // finishes; an IllegalArgumentException thrown synchronously goes straight to the
            // listener.
            firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task ->
                            onConfigFetched(listener, task));
        } catch (IllegalArgumentException e) {
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }
    }

    private void onConfigFetched(OnFireBaseConfigFetchListener listener, Task<Boolean> task) {
        try {

            // A failed task calls onError with the task's exception.
            if (task.isSuccessful()) {
                Log.e("Remote Config result  ", "task.getResult()  + " + firebaseRemoteConfig.getAll());
                Log.e("Remote Config result  ", "task.getResult()  + " + firebaseRemoteConfig.getValue(WATCH_VIDEO_KEY).getSource());
                appData.videoResultScreen = helper.firebaseRemoteConfig.getBoolean(WATCH_VIDEO_KEY);
                Log.e("Firebase >>", "Firebase remote after >>" + appData.videoResultScreen);


                // Expects an object with an "apps" array of objects that each carry "packageName";
                // a parse failure jumps to the catch after videoResultScreen is already set.
                JSONObject jsonObject =new JSONObject(helper.firebaseRemoteConfig.getValue(APPS).asString());
                JSONArray apps=jsonObject.getJSONArray("apps");
                JSONArray showedIds=new JSONArray(PreferenceManager.getShowedBannerIds());
                JSONArray bannerArray=new JSONArray();
                Log.e(TAG, "onComplete: arry => "+apps+" | "+showedIds);
                // With no shown IDs the whole array is used; otherwise, for example, apps [a,b,c]
                // with shown [B] gives [a,c], since matching ignores case.
                if(showedIds.length()>0){
                    for(int i=0;i<apps.length();i++){
                        JSONObject object=apps.getJSONObject(i);
                        if(!checkPN(object.getString("packageName"),showedIds))bannerArray.put(object);
                    }
                    appData.bannerAdsId=bannerArray;
                }else {
                    appData.bannerAdsId=apps;
                }
                Log.e(TAG, "onComplete: arry => "+appData.bannerAdsId);




                if (listener != null)
                    listener.onSuccess();
            } else if (listener != null) {
                listener.onError(task.getException());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError(e);
        }
    }


    /**
     * The first call creates the helper and registers defaults from the flag_watchvedio XML
     * resource; later calls return that same object.
     */
    public static FirebaseConfigHelper getInstance() {
        if (helper == null) {
            helper = new FirebaseConfigHelper();
            helper.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            helper.firebaseRemoteConfig.setDefaultsAsync(R.xml.flag_watchvedio);
        }
            return helper;
    }

    /**
     * Linear case-insensitive search of pns for apn; any exception during the scan is printed and
     * yields false.
     */
    private boolean checkPN(String apn,JSONArray pns){
        try {
            for (int j=0;j<pns.length();j++){
                if(apn.equalsIgnoreCase(pns.getString(j)))return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * onError receives either the failed task's exception or an exception raised while reading the
     * config.
     */
    public interface OnFireBaseConfigFetchListener {
        void onSuccess();

        void onError(Exception er);
    }
}
