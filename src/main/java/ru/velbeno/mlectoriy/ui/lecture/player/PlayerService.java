/*
 * Runs the lecture player's media notification and reacts to its buttons. An ACTION_INIT intent
 * carrying LECTURE_GUID loads the lecture; once the lecture arrives, the service follows the
 * player controller's model stream and downloads the lecture image. Each PLAYING or PAUSED update
 * rebuilds the notification, whose replay, play/pause, tap and dismiss actions are PendingIntents
 * that start this same service with an action handled in handleIntent. A ringing call pauses
 * playback, and a STOPPED or END_REACHED update or removal of the task stops the service, whose
 * onDestroy cancels the subscriptions, the call listener and the notification.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.squareup.picasso.Picasso;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.lecture.LectureActivity;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.utils.UiUtils;

import rx.Observer;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class PlayerService extends Service {

    /**
     * Public keys: callers start the service with ACTION_INIT and put the lecture guid under
     * LECTURE_GUID. The remaining actions are private and are sent only by the notification built
     * here.
     */
    public static final String LECTURE_GUID = "LECTORIY_PLAYER_SERVICE_LECTURE_GUID";
    public static final String ACTION_INIT = "LECTORIY_PLAYER_SERVICE_ACTION_INIT";

    private static final String ACTION_PLAY = "LECTORIY_PLAYER_SERVICE_ACTION_PLAY";
    private static final String ACTION_PAUSE = "LECTORIY_PLAYER_SERVICE_ACTION_PAUSE";
    private static final String ACTION_BACK = "LECTORIY_PLAYER_SERVICE_ACTION_BACK";
    private static final String ACTION_STOP = "LECTORIY_PLAYER_SERVICE_ACTION_STOP";
    private static final String ACTION_START_ACTIVITY = "LECTORIY_PLAYER_SERVICE_ACTION_ACTIVITY";

    /**
     * Each notification action gets its own request code for its PendingIntent.
     */
    private static final int PLAY_REQUEST_CODE = 10536;
    private static final int PAUSE_REQUEST_CODE = 10537;
    private static final int STOP_REQUEST_CODE = 10538;
    private static final int START_ACTIVITY_REQUEST_CODE = 10539;
    private static final int BACK_REQUEST_CODE = 10540;

    private static final int NOTIFICATION_ID = 6874;

    @Inject
    PlayerController playerController;

    @Inject
    ObjectByGuidUseCase objectByGuidUseCase;

    private Lecture lecture;
    private PlayerModel playerModel;

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only a ringing call acts: playback is paused, and nothing here resumes it when the
            // call ends.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (playerController != null) {
                    playerController.pause();
                }
            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };

    private Bitmap largeImage;
    /**
     * These start as already-unsubscribed subscriptions, so the isUnsubscribed checks treat
     * "nothing requested yet" like "finished or cancelled"; subscribeForLecture depends on this to
     * run its first request.
     */
    private Subscription lectureSubscription = Subscriptions.unsubscribed();
    private Subscription playerModelSubscription = Subscriptions.unsubscribed();
    private Subscription downloadBitmapSubscription = Subscriptions.unsubscribed();

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection comes first so that playerController and objectByGuidUseCase are set before
        // the call listener or any intent can use them.
        inject();
        registerForCallEvent();

        // Placeholder large icon for the notification until downloadBitmap replaces it with the
        // lecture image.
        largeImage = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.cat_box);
    }

    private void inject() {
        LectoriyApplication.getAppComponent().getPlayerServiceComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleIntent(Intent intent) {
        // A null intent, which the system can pass when it restarts a service, or an intent with
        // no action is ignored; actions not listed in the switch do nothing.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals(ACTION_INIT)) {
            subscribeForLecture(intent.getStringExtra(LECTURE_GUID));
        } else {
            switch (intent.getAction()) {
                case ACTION_PLAY:
                    onPlay();
                    break;
                case ACTION_PAUSE:
                    onPause();
                    break;
                case ACTION_BACK:
                    onReplay10();
                    break;
                case ACTION_START_ACTIVITY:
                    startLectureActivity();
                    break;
                case ACTION_STOP:
                    onStop();
                    break;
            }
        }
    }

    private void startLectureActivity() {
        // Does nothing until the lecture has been loaded.
        if (lecture != null) {
            startActivity(LectureActivity.getCallingIntent(this, lecture));
        }
    }

    private void subscribeForLecture(String lectureGuid) {
        // While an earlier lecture request is still subscribed, a further ACTION_INIT is ignored,
        // including its guid.
        if (lectureSubscription.isUnsubscribed()) {
            this.lectureSubscription = objectByGuidUseCase.getLecture(lectureGuid)
                    .subscribe(new Observer<Lecture>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Lecture lecture) {
                            // The lecture has to be stored before initService, since the
                            // notification title and the image download both read this.lecture.
                            setLecture(lecture);
                            initService();
                        }
                    });
        }
    }

    private void setLecture(Lecture lecture) {
        this.lecture = lecture;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void onPlay() {
        playerController.play();
    }

    private void onPause() {
        playerController.pause();
    }

    private void onReplay10() {
        // Steps back by 10_000 in getPlayTime's units; for example, 65_000 becomes 55_000, and the
        // result goes to seekTo unchanged.
        playerController.seekTo(playerController.getPlayTime() - 10_000L);
    }

    private void onStop() {
        // Also reached when the user dismisses the notification, through its delete intent.
        playerController.destroy();
    }

    private void initService() {
        subscribeForPlayerModel();
        downloadBitmap();
    }

    private void downloadBitmap() {
        // Picasso's get() loads synchronously, so the Single subscribes on the io scheduler and
        // delivers on the main thread, where the notification is rebuilt.
        Single<Bitmap> imageSingle = Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return Picasso.with(getApplicationContext()).load(lecture.image).get();
            }
        });

        // A download still in progress is cancelled so that only the latest request's image
        // arrives.
        if (!downloadBitmapSubscription.isUnsubscribed()) {
            downloadBitmapSubscription.unsubscribe();
        }
        downloadBitmapSubscription = imageSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        largeImage = bitmap;
                        // The notification is rebuilt only once a PLAYING or PAUSED update has set
                        // playerModel; before that the bitmap is just kept in largeImage for the
                        // first build.
                        if (playerModel != null) {
                            buildNotification(playerModel.getState(), bitmap);
                        }
                    }
                });
    }

    private void subscribeForPlayerModel() {
        // Replaces any earlier model subscription so that a repeated initialisation doesn't handle
        // each update twice.
        if (!playerModelSubscription.isUnsubscribed()) {
            playerModelSubscription.unsubscribe();
        }

        playerModelSubscription = playerController.getPlayerModelSubject()
                .subscribe(playerModelObserver);
    }

    private void registerForCallEvent() {
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener is registered only if the telephony service is available; without it, calls
        // never pause playback.
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unregisterFromCallEvent() {
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private Observer<PlayerModel> playerModelObserver = new Observer<PlayerModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(final PlayerModel newPlayerModel) {
            // playerModel advances only on PLAYING and PAUSED. Other updates are therefore compared
            // against the last playing or paused model.
            newPlayerModel.acceptOnUpdate(playerModel, new PlayerModel.Visitor() {
                @Override
                public void onStateUpdated(@PlayerModel.State int newState) {
                    switch (newState) {
                        // playing or paused: refresh the notification
                        case PlayerModel.PLAYING:
                        case PlayerModel.PAUSED:
                            buildNotification(newState, largeImage);
                            playerModel = newPlayerModel;
                            break;
                        // playback finished: shut the service down
                        case PlayerModel.STOPPED:
                        case PlayerModel.END_REACHED:
                            // stopSelf leads to onDestroy, which cancels the notification and all
                            // subscriptions.
                            stopSelf();
                            break;
                    }
                }
            });
        }
    };

    private void buildNotification(@PlayerModel.State int newState, Bitmap largeImage) {
        NotificationCompat.Action playPauseAction;
        // paused state offers a play action, any other offers pause
        if (newState == PlayerModel.PAUSED) {
            playPauseAction = generateAction(UiUtils.getNotificationPlayIcon(), "Play",
                    ACTION_PLAY, PLAY_REQUEST_CODE);
        } else {
            playPauseAction = generateAction(UiUtils.getNotificationPauseIcon(), "Pause",
                    ACTION_PAUSE, PAUSE_REQUEST_CODE);
        }

        // This intent becomes the notification's delete intent, so swiping the notification away
        // sends ACTION_STOP and destroys the player.
        Intent stopIntent = new Intent(getApplicationContext(), PlayerService.class);
        stopIntent.setAction(ACTION_STOP);
        PendingIntent stopPendingIntent = PendingIntent
                .getService(getApplicationContext(), STOP_REQUEST_CODE, stopIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        Intent contentIntent = new Intent(getApplicationContext(), PlayerService.class);
        contentIntent.setAction(ACTION_START_ACTIVITY);
        PendingIntent contentPendingIntent = PendingIntent.getService(getApplicationContext(),
                START_ACTIVITY_REQUEST_CODE, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The replay action is added first and play/pause second; setShowActionsInCompactView(0,
        // 1) refers to them by that order, and setOngoing(false) lets the user dismiss the
        // notification.
        Notification notification = new android.support.v7.app.NotificationCompat.Builder(this)
                .setLargeIcon(largeImage)
                .setSmallIcon(UiUtils.getNotificationSmallIcon())
                .setContentTitle(lecture.title)
                .addAction(
                        generateAction(UiUtils.getNotificationReplayIcon(), "1", ACTION_BACK,
                                BACK_REQUEST_CODE))
                .addAction(playPauseAction)
                .setStyle(new android.support.v7.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0, 1))
                .setShowWhen(false)
                .setDeleteIntent(stopPendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(false)
                .setContentIntent(contentPendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        // The fixed NOTIFICATION_ID makes each build replace the previous notification instead of
        // adding another.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private NotificationCompat.Action generateAction(int icon, String title,
                                                     String intentAction,
                                                     int requestCode) {
        Intent intent = new Intent(getApplicationContext(), PlayerService.class);
        intent.setAction(intentAction);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent for this request code and
        // updates its extras, instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent
                .getService(getApplicationContext(), requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }

    private void unsubscribeAll() {
        // Each of the three subscriptions is cancelled only if it is still active.
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }
        if (!playerModelSubscription.isUnsubscribed()) {
            playerModelSubscription.unsubscribe();
        }
        if (!downloadBitmapSubscription.isUnsubscribed()) {
            downloadBitmapSubscription.unsubscribe();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Removing the app's task stops the service, and through onDestroy also removes the
        // notification.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unsubscribeAll();
        unregisterFromCallEvent();
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        // Removes the notification so that no play or pause button stays visible after the service
        // is gone.
        notificationManager.cancel(NOTIFICATION_ID);
    }

}
