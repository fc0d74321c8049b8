package de.misanor.rtrmobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DataCollector extends Activity {

    /* **
     *  Oberfläche/Funktionalität
     * **/

    TextView uiStatus;
    TextView uiClock;
    TextView uiDevice;
    TextView uiCRMpositive;
    TextView uiCRMnegative;

    private ImageView uiCRMButton;
    private ImageView uiCRMScale;
    private View uiCRMSpcA;
    private View uiCRMSpcB;

    // Der aktuell gültige Anzeigemodus. Angezeigt wird, was zuletzt in setContentView gesetzt wurde.
    private int currentOrientation = -1;

    private static final int TransmissionOff = 0; // nichts senden
    private static final int TransmissionFinish = 1; // senden, bis Daten gesendet sind, dann beenden
    private static final int TransmissionSuspend = 2; // nur gelegentliche Wait-Pings senden
    private static final int TransmissionActive = 3; // senden (wartend und erfassend)

    private int sending = TransmissionOff;

    /**
     * -1 means the server gave no interval; sendStatus then uses 750 ms.
     */
    private int sendingInterval = -1;



    private int interfaceID;
    private boolean rotation; // Darf die Anzeige mit dem Gerät gedreht werden?

	private String serverURL;
	private String serverSession;
	
	private int deviceNumber;
	private String surveyID;

	private String questionnaireURL; // URL for redirect after successful completion
	
	private String crmLabelMin;
	private String crmLabelMax;

	// Hintergründe der UI-Buttons
    private Drawable buttonDefault;
    private Drawable buttonDark;
    private Drawable buttonDefaultSelected;
    private Drawable buttonDarkSelected;

	/** Status-Beschreibungen */
	private static final int StateInit = 0;
	private static final int StatePreparing = 1;
	private static final int StateWaiting = 2;
	private static final int StateRecording = 4;
	private static final int StateStore = 5;
	private static final int StateFinished = 6;
	private static final int StateGoodbye = 7;

	private static final int StateServerTrouble = 11;
	private static final int StateServerCancel = 12;
	
	// Welchen Zustand habe ich: neu gestartet, wartend, Daten aufzeichnend
	private int state;

	// Ich bin gerade dabei, Daten zu erfassen. Unterstütze ich Heartrate?
	private boolean recordHeart = false;
	// Ich bin gerade dabei, Daten zu erfassen. Unterstütze ich CRM?
	private boolean recordCRM = true;
	// Wann gestartet? Bezugszeit für App start, uhrzeitliche Festlegung noch nicht bekannt
	long timeRef;

	// Wann gestartet im Warte-Modus? Fortlaufende Sekunden zählen
	int waitSecond = -1;
	
	// Wann gestartet im Erfassungs-Modus (= Zeit in Millisekunden seit dem 01.01.1970)
	long timeZero;
	// Erfassung läuft seit dataOffset, z.B. 3, also ab t=3sec
	int dataOffset;
	// Wie lange soll erfasst werden?
	int timeDuration;
	
	// Sekunden seit der Bezugszeit (timeRef bzw. timeZero)
	private int currentSecond;
	// dataVals läuft gerade über Sekunde bufferSecond, sobald "currentSecond" diesen Wert überschreitet, mitteln
	private int bufferSecond; 
	/**
	 * Number of valid samples in bufferValues and bufferTouches for bufferSecond.
	 */
	private int bufferLength;
	int[] bufferValues;
	boolean[] bufferTouches;
	
	CRMSlider crmSlider;

	// Daten während der Erfassung
	ArrayListRR<Integer> dataVals;
	ArrayListRR<Integer> dataTouch;
	ArrayListRR<Integer> dataHeart;

	// Ereignisse, nur während der Erfassung
	ArrayListRR<RTREvent> dataEvents;
	
	/**
	 * One value per waiting second, used for wait pings and to fill seconds missed before
	 * recording started.
	 */
	RingBuffer waitCRM;
	RingBuffer waitTouch;
	RingBuffer waitHeart;
	
	// Server-Kommunikation: Logging von verschickten Datenpaketen
	int dataRequestID;
	/**
	 * Maps each request ID to the values and events that package carried, until the server
	 * confirms it.
	 */
	HashMap<String, DataRequestInfo> dataRequests;

    // Timer für Datenerfassung und Uhr
    private ScheduledFuture<?> collectDataTimer;
    private ScheduledFuture<?> updateClockTimer;

    /**
     * Shared by sampling, the clock, the send loop and the button resets.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(20);

	private final DateFormat dateFormatSec = new SimpleDateFormat("m:ss");
	private final DateFormat dateFormatTime = new SimpleDateFormat("H:mm");

	// Also ich bin mit der Datenerfassung fertig, hab aber ggf. noch Daten, die ich schicken muss
	private boolean doFinish;

	// Android app indexing
	private GoogleApiClient client;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        setContentView(newConfig);
        initInterface();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        buttonDefault = NinePatchDrawable.createFromStream(getResources().openRawResource(R.drawable.button_default), null);
        buttonDark = NinePatchDrawable.createFromStream(getResources().openRawResource(R.drawable.button_dark), null);
        buttonDefaultSelected = NinePatchDrawable.createFromStream(getResources().openRawResource(R.drawable.button_selected), null);
        buttonDarkSelected = NinePatchDrawable.createFromStream(getResources().openRawResource(R.drawable.button_selected), null);

		if (savedInstanceState != null) {
			Log.v("DataCollector", "onCreate with saved instance");
			super.onRestoreInstanceState(savedInstanceState);
			interfaceID = savedInstanceState.getInt("interface");
			serverSession = savedInstanceState.getString("session");
			serverURL = savedInstanceState.getString("serverURL");
			deviceNumber = savedInstanceState.getInt("number");
			crmLabelMin = savedInstanceState.getString("labelMin");
			crmLabelMax = savedInstanceState.getString("labelMax");
			rotation = savedInstanceState.getBoolean("rotation");
			questionnaireURL = savedInstanceState.getString("redirect");
			surveyID = savedInstanceState.getString("surveyID");
		} else {
			Log.v("DataCollector", "onCreate from intent");
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
                // Throws if "design" is missing or not a number.
                interfaceID = Integer.parseInt(extras.getString("design"));
                serverSession = extras.getString("session");
				serverURL = extras.getString("serverURL");
				try {
					deviceNumber = Integer.parseInt(extras.getString("number"));
				} catch (NumberFormatException nfe) {
					// A non-numeric device number is kept as -1.
					deviceNumber = -1;
				}
                crmLabelMin = extras.getString("labelMin");
                crmLabelMax = extras.getString("labelMax");
                // Rotation is allowed only for the exact text "yes".
                rotation = extras.getString("rotation").equals("yes");
                questionnaireURL = extras.getString("redirect");
                surveyID = extras.getString("surveyID");
			}
		}

		if (serverURL == null)
			throw new RuntimeException("Received no serverURL for DataCollector");

		Context appContext = getApplicationContext();
		requestQueue = Volley.newRequestQueue(appContext);

		if (serverSession.equals(""))
			throw new RuntimeException("Received no session ID for DataCollector");

		// An empty redirect counts as none, so showGoodbye shows the local goodbye layout.
		if (questionnaireURL != null) {
			if (questionnaireURL.length() == 0) {
				questionnaireURL = null;
			}
		}

		// Interface 0 has nothing to record and goes straight to the goodbye.
		if (interfaceID == 0) {
			showGoodbye();
		} else {
			setContentView(getResources().getConfiguration());
			initInterface();
			startWaiting();
		}

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}
	
	/**  URL des Datensammel-Skripts auf dem Server */
	public String getServerURL() {
		// serverURL must end with a path separator, since the script name is appended directly.
		return serverURL+"collector.php";
	}
	
	/** Beim Beenden der Activity Übertragung und Datenerfassung stoppen */
	@Override
	protected void onDestroy() {
		sending = TransmissionOff;
		if (collectDataTimer != null) {
            // cancel(true) also interrupts a tick that is running.
            collectDataTimer.cancel(true);
            Log.e("DataCollector", "Finish data collection (destroy)");
        }
		scheduler.shutdown();
		super.onDestroy();
	}
	
	private View.OnClickListener clickButton = new View.OnClickListener() {

        /** Tastendrücke über die UI registrieren und verarbeiten */
        @Override
        public void onClick(View v) {
            String eventID = null;

            switch (v.getId()) {
                case R.id.button00:
                    eventID = "N0";
                    break;
                case R.id.button01:
                    eventID = "N1";
                    break;
                case R.id.button02:
                    eventID = "N2";
                    break;
                case R.id.button03:
                    eventID = "N3";
                    break;
                case R.id.button04:
                    eventID = "N4";
                    break;
                case R.id.button05:
                    eventID = "N5";
                    break;
                case R.id.button06:
                    eventID = "N6";
                    break;
                case R.id.button07:
                    eventID = "N7";
                    break;
                case R.id.button08:
                    eventID = "N8";
                    break;
                case R.id.button09:
                    eventID = "N9";
                    break;
                case R.id.buttonMinus:
                    eventID = "minus";
                    break;
                case R.id.buttonPlus:
                    eventID = "plus";
                    break;
                case R.id.buttonSwitch:
                    eventID = "switch";
                    break;
            }
            // Clicks on views not listed above are ignored. Events are kept only while recording
            // (storeEventNow).
            if (eventID != null) {
                highlightButton(v);
                storeEventNow(eventID);
            }
        }
    };

    private static String stringJoin(String sep, ArrayList<Integer> data) {
        // Example: [3, 5] with ";" gives "3;5"; an empty list gives "".
        String result = "";
        int length = data.size();
        for (int i=0; i<length; i++) {
            if (i > 0) result += sep;
            result += String.valueOf(data.get(i));
        }
        return result;
    }

    /**
     * Schnelle Bestätigung für Button
     * Dazu wird der Hintergrund für eine Sekunde verändert und der Button so lange gesperrt.
     */
    private void highlightButton(final View button) {
        // The button stays disabled for one second, so a double tap records only one event.
        button.setClickable(false);
        switch (button.getId()) {
            case R.id.buttonSwitch:
                button.setBackgroundDrawable(buttonDarkSelected);
                break;
            default:
                button.setBackgroundDrawable(buttonDefaultSelected);
                break;
        }
        button.setBackgroundDrawable(buttonDefaultSelected);
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // The scheduler thread must not touch views, so the reset is posted to the
                // button's UI thread.
                button.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (button.getId()) {
                            case R.id.buttonSwitch:
                                button.setBackgroundDrawable(buttonDark);
                                break;
                            default:
                                button.setBackgroundDrawable(buttonDefault);
                                break;
                        }
                        button.setClickable(true);
                    }
                });
            }
        }, 1, TimeUnit.SECONDS);
    }

    /* Initialisiere Zeiger auf Interface-Objekte */
    private void initInterface() {

        uiStatus = (TextView) findViewById(R.id.labelStatus);
        uiClock = (TextView) findViewById(R.id.labelClock);

        uiDevice = (TextView) findViewById(R.id.labelDevice);
        uiDevice.setText(String.format(Locale.US, "%02d", this.deviceNumber));

        uiCRMpositive = (TextView) findViewById(R.id.labelCRMpositive);
        uiCRMnegative = (TextView) findViewById(R.id.labelCRMnegative);
        uiCRMScale = (ImageView) findViewById(R.id.crmScale);
        uiCRMButton = (ImageView) findViewById(R.id.crmButton);

        uiCRMSpcA = findViewById(R.id.crmButtonSpacerAbove);
        uiCRMSpcB = findViewById(R.id.crmButtonSpacerBelow);

        // A CRM layout without scale or button turns CRM recording off for the rest of this
        // activity.
        if (recordCRM) {
            if (uiCRMScale != null && uiCRMButton != null) {
                crmSlider = new CRMSlider(uiCRMScale, uiCRMSpcA, uiCRMSpcB);
            } else {
                // force not to offer a CRM
                crmSlider = null;
                recordCRM = false;
            }
        }

        updateClock();
        updateStatus();

        if (uiCRMpositive != null) uiCRMpositive.setText(crmLabelMax);
        if (uiCRMnegative != null) uiCRMnegative.setText(crmLabelMin);

        /* Ggf. Buttons entsprechend vorbereiten */
        final int idarray[] = {
                R.id.button01,
                R.id.button02,
                R.id.button03,
                R.id.button04,
                R.id.button05,
                R.id.button06,
                R.id.button07,
                R.id.button08,
                R.id.button09,

                R.id.button00,
                R.id.buttonPlus,
                R.id.buttonMinus,
                R.id.buttonSwitch,
        };
        View view;
        // Layouts contain only some of these buttons, so missing ones are skipped.
        for (int buttonID : idarray) {
            view = findViewById(buttonID);
            if (view != null) {
                view.setOnClickListener(clickButton);
                switch (buttonID) {
                    case R.id.buttonSwitch:
                        view.setBackgroundDrawable(buttonDark);
                        break;
                    default:
                        view.setBackgroundDrawable(buttonDefault);
                        break;
                }
            }
        }
    }

    /**  Sind irgendwelche Daten noch offen? */
    private boolean isAnyDataToSend() {
        return dataEvents.size() > 0 || (recordCRM && dataVals.size() > 0);
    }

	/** Beendet die Aufnahme; noch offene Daten werden danach übertragen */
	private void finishCollectData() {
		// cancel(false) lets a running tick finish; doFinish then makes later ticks and events do
		// nothing.
		collectDataTimer.cancel(false);
		Log.e("DataCollector", "Finish data collection");
		doFinish = true;
		// With data still unconfirmed, sending continues in StateStore until onResponseData sees
		// everything confirmed.
		if (isAnyDataToSend()) {
			setState(StateStore);
		} else {
			sending = TransmissionOff;
			showGoodbye();
			setState(StateFinished);
		}
	}

	/**
	 *  Erfasst Daten, speichert jede Sekunde einmal ab.
	 *  Zudem schaut die Funktion regelmäßig nach, ob die Erhebung abgelaufen ist
	 */
	private void collectData() {
        // Nach Ende der Erfassung nichts mehr tun
		if (!doFinish) {

			int bufferMax = 16; // verwende etwas über 10 Werte pro Sekunde
			long currentTime = System.currentTimeMillis();

			// Startet die Aufzeichnung?
			if ((state == StatePreparing) && (timeZero != 0)) {
				if (currentTime >= timeZero) {
					startRecording();
				}
			}

			long refTime;
			// Init, preparing and waiting count from the app start (timeRef), recording from the
			// recording start (timeZero), so currentSecond restarts near 0 when recording begins.
			// All other states take no samples.
			switch (state) {
			case StateWaiting:
			case StateInit:
			case StatePreparing:
				refTime = timeRef;
				break;
			case StateRecording:
				refTime = timeZero;
				break;
			default:
				return;
			}

			currentSecond = (int)((currentTime - refTime) / 1000);
			
			/* Sekunde < 0?
			 * Das sollte nicht vorkommen, daher zurück in die Vorbereitung
			 */
			if (currentSecond < 0) {
				// A negative second can only come from timeZero lying in the future while
				// recording; going back to preparing lets the start check above run again.
				setState(StatePreparing);
				Log.e("DataCollector", "Unexpectedly found myself in second " + currentSecond);
			} else if ((state == StateRecording) && (currentSecond > timeDuration) && (timeDuration > 0)) {
				/*
				 * Ist die Dauer (timeDuration) überschritten, Erhebung stoppen.
				 * */
				Log.e("DataCollector", "Time is up at second " + currentSecond + "(t0=" + refTime + ", dt=" + timeDuration + ")");
				// Reached only while recording and with timeDuration > 0; a duration of 0 or less
				// never ends by time, only by a server stop or leaving the activity.
				finishCollectData();
			} else { // sonst Daten übernehmen und jede Sekunde speichern

				// bufferSecond starts at -1, so the first pass stores second -1, which storeData
				// drops. Samples are averaged only once the clock has moved past the second they
				// belong to.
				if (currentSecond > bufferSecond) {
					// Wir sind in einer anderen Sekunde, bislang gesammelte Daten speichern und bufferSeconds korrigieren
					float valueSum = 0;
					float touchSum = 0;
					for(int i=0;i< bufferLength; i++){
						valueSum += bufferValues[i];
						if(bufferTouches[i])
							touchSum += 1f;
					}

					// A second without any samples (no slider, or no tick in that second) is
					// stored as -1.
					float valueMean = bufferLength == 0? -1 : valueSum/bufferLength;
					float touchMean = bufferLength == 0? -1 : touchSum/bufferLength;

					int val = Math.round(valueMean);
					// Touch share scaled to 0..9: (16 - 7) = 9 times the fraction of touched
					// samples, e.g. 5 of 10 samples touched gives round(4.5) = 5. This matches the
					// 9/0 used for the live value in getRequestWait.
					int touch = touchMean < 0? -1 : Math.round( (bufferMax - 7f) * touchMean );

					int hr = retrieveHeartrate(false);
					Log.v("DataCollector", "Storing data in collectData(): " + val + "/" + touch + "/" + hr);
					storeData(bufferSecond, val, touch, hr);
					bufferLength = 0;
					bufferSecond = currentSecond;
				}

				// At about 10 ticks per second, 16 slots leave room for late timer runs; any
				// further samples in the same second are dropped.
				if(bufferLength > bufferMax - 1){
					// Speicher ist voll. Das wäre jetzt kein guter Fall, also ignorieren
					Log.e("DataCollector", "The buffer is over quota in " + currentSecond + "/" + bufferSecond + "!");
				}else{
					if (crmSlider != null){
						bufferValues[bufferLength] = crmSlider.getValue();
						bufferTouches[bufferLength] = crmSlider.getTouched();
						++bufferLength;
					}
				}

			}
		}
	}
	
	/** Antwort des Servers auf ein Datenpaket verarbeiten */
	private void onResponseData(String sReply){
		HashMap<String, String> svr = serverDecodeReply(sReply);
		
		// pruefe, ob die Daten erfolgreich uebertragen wurden
		String status = svr.get("status");
		// A server stop ends collection but still counts as confirmation of this package, so its
		// data is removed below.
		if( status.equals("stop") ){
			// Abbruch durch den Server: Erfassung beenden, offene Daten noch senden
			Log.e("DataCollector", "Received stop signal in second " + currentSecond);
			finishCollectData();
			// das Paket selbst wurde angenommen
			status = "ok";
		}
		
		// setze das Sende-Interval basierend auf der Antwort vom Server
		setIntervalByAnswer(svr);
						
    	// Only confirmed packages shrink the data lists; unconfirmed data is sent again in the
    	// next data request.
    	if( status.equals("ok")){
    		// Bestätigte Daten entfernen
    		String requestID = svr.get("package");
    		if( requestID != null)
    			removeDataByRequestID(requestID);
    		else 
    			setState(StateServerTrouble);
    	} else if( status.equals("permError")) {
    		// Beende Datenerfassung
    		setState(StateServerCancel);
    		collectDataTimer.cancel(false);
    		Log.e("DataCollector", "Finish data collection (permanent error)");
    		sending = TransmissionOff;
    		showSettings();
    	} else { // error
    		// On any other status the data stays queued and goes out again with the next request;
    		// recording goes on, and only collection that has finished stays in StateStore.
    		if (doFinish) setState(StateStore);
    	}
    	
    	// After collection has finished, the goodbye screen follows once every value and event has
    	// been confirmed.
    	if (doFinish && !isAnyDataToSend()) {
    		sending = TransmissionOff;
    		showGoodbye();
    	}
	}
	
	/** Antwort auf eine Warte-Anfrage verarbeiten */
	private void onResponseWait( String sReply, long reqTime){

        // Ping-Zeit messen
        long nowTime = Calendar.getInstance().getTimeInMillis();
        Log.e("DataCollector", "Reply Wait after " + (nowTime - reqTime) + "ms: " + sReply);


		// Wait replies count only while waiting or after a server error; a late reply must not
		// undo a state already reached.
		if ((state != StateWaiting) && (state != StateServerTrouble)) {
			// Ich warte nicht mehr - Antwort ignorieren
			Log.e("DataCollector", "Ignore wait response (not waiting any more)");
		} else {
			HashMap<String, String> svr = serverDecodeReply(sReply);
	
			setIntervalByAnswer(svr);
	
			String status = svr.get("status");
			if (status.equals("waiting")) {
				setState(StateWaiting);
			} else if (status.equals("prepare")) {
				int time = Integer.parseInt(svr.get("time"));
	            int duration = Integer.parseInt(svr.get("duration"));
				// time is milliseconds until the start. Starts more than 5 s away are not
				// scheduled yet; later wait replies bring them closer.
				if(time > 5000){
					setState(StateWaiting);					
				}else{
		            long timeZero = System.currentTimeMillis() + time;
		            setState(StatePreparing);
		            setRecordingTime(timeZero, duration);
				}
			} else if (status.equals("running")) {
				setState(StatePreparing);
				int offset = Integer.parseInt(svr.get("offset"));
	            int duration = Integer.parseInt(svr.get("duration"));
	            // offset is seconds since the start. Example: offset 12 puts timeZero 12000 ms in
	            // the past, and setRecordingTime then sets dataOffset to 12.
	            long timeZero = System.currentTimeMillis() - offset * 1000;
	            Log.e("DataCollector", "Started before " + offset + " s (now=" + System.currentTimeMillis() + " - " + offset * 1000 + " = " + timeZero + ")");
	            setRecordingTime(timeZero, duration);
			} else {
				Log.e("DataCollector", "Wait status " + status);
				setState(StateServerTrouble);
				// Any status not understood closes the activity.
				showSettings();
			}
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("DataCollector", "onPause");
        // The pause event is stored before the timers stop. Finish lets one last request go out.
        storeEventNow("pause");
        sending = TransmissionFinish;
        if (collectDataTimer != null)
            collectDataTimer.cancel(false);
        if (updateClockTimer != null)
            updateClockTimer.cancel(false);
    }

    @Override
	protected void onResume() {
		super.onResume();
		Log.v("DataCollector", "onResume");
		
		// After the goodbye, resuming starts neither collection nor sending.
		if (state != StateGoodbye) { // noch nicht verabschiedet
			startCollectData();
			sending = TransmissionActive;
            startSending();

            // The clock refreshes once per second from the scheduler.
            updateClockTimer = scheduler.scheduleAtFixedRate(new Runnable() {

                @Override
                public void run() {
                    updateClock();
                }
            }, 0, 1, TimeUnit.SECONDS);
		}
	}
	
	@Override  
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Einstellungen sichern, die onCreate beim Wiederherstellen ausliest
		savedInstanceState.putInt("interface", interfaceID);
		savedInstanceState.putString("session", serverSession);
		savedInstanceState.putString("serverURL", serverURL);
		savedInstanceState.putInt("number", deviceNumber);
		savedInstanceState.putString("labelMin", crmLabelMin);
		savedInstanceState.putString("labelMax", crmLabelMax);
		savedInstanceState.putBoolean("rotation", rotation);
		savedInstanceState.putString("redirect", questionnaireURL);
		savedInstanceState.putString("surveyID", surveyID);
		super.onSaveInstanceState(savedInstanceState);  
	}

	/** Entfernt die Daten und Ereignisse, deren Empfang der Server
	 * für das Paket requestID bestätigt hat.
	 */
	private synchronized void removeDataByRequestID(String requestID) {
		
		DataRequestInfo drinfo = dataRequests.get(requestID);
		if (drinfo == null) {
			Log.e("DataCollector", "Unknown request " + requestID + "confirmed");
			return;
		}
		
		// Removal only applies when the package starts at or before the first unconfirmed second
		// and reaches past it. Example: dataOffset 10, package offset 8 with count 5 gives end 13
		// and rel_end 3; three values are removed and dataOffset becomes 13. Repeated or
		// out-of-order acknowledgements remove nothing.
		int start = drinfo.offset;
		int end = start + drinfo.count;
		int rel_end = end - dataOffset;

		if ((start <= dataOffset) && (rel_end > 0)) {
			// Entferne rel_end Werte

			if(recordCRM){
				dataVals.removeRange(0, rel_end);
				dataTouch.removeRange(0, rel_end);
			}

			if (recordHeart)
				dataHeart.removeRange(0, rel_end);

			dataOffset = dataOffset + rel_end;
			Log.e("DataCollector", "New dataOffset=" + dataOffset + " after " + rel_end + " value(s) successfully transmitted to the server");
		}
		
		// Entferne übertragene Ereignisse
		String test;
		String lastEvent = drinfo.event;
		// Events are matched by their encoded text, searching backwards for the last event the
		// package carried. Everything up to it is removed, and events added after sending stay
		// queued. If no match is found, none are removed.
		int eEnd = dataEvents.size();
		if ((lastEvent != null) && (eEnd > 0)) {
			boolean done;
			do {
				--eEnd;
				test = dataEvents.get(eEnd).serverEncode();
				done = (test.equals(lastEvent));
			} while ((eEnd > 0) && (! done));
			if (done) {
				dataEvents.removeRange(0,eEnd + 1);
			}
		}
		
		// The request entry is dropped even when no values were removed.
		dataRequests.remove(requestID);
	}

    private RequestQueue requestQueue = null;

	/**
	 * Sends data to the server.
	 * 
	 * Beware: This function is run in its own thread!
	 */
	private void sendStatus() {
		if (sending == TransmissionActive) {
			// mache weiter
		} else if (sending == TransmissionFinish) {
			// Finish becomes Suspend: this round still sends once, then the next scheduled call
			// returns without rescheduling, which ends the loop.
			sending = TransmissionSuspend;
		} else {
			Log.v("DataCollector", "Transmission inactive");
			return;
		}

    	sendingTS = System.currentTimeMillis();
        int nextRequest = sendingInterval;
        // Intervals below 100 ms, including the default of -1 when the server gave none, fall back
        // to 750 ms.
        if (nextRequest < 100) nextRequest = 750;


        // The next call is scheduled before this request is built, so the loop continues even if
        // building or sending throws.
        scheduler.schedule(new Runnable() {

            @Override
            public void run() {
                sendStatus();
            }
        }, nextRequest, TimeUnit.MILLISECONDS);

        // Only one request is outstanding at a time. A new one is sent once a response clears
        // sendingTimeout, or after 10 s without any response, since there is no error listener.
        if(sendingTS < sendingTimeout){
            Log.v("DataCollector", "Still waiting for a server response (" + (sendingTimeout - sendingTS) + ")");
        }else{
            sendingTimeout = sendingTS + 10000;

		// Daten- oder Warte-Anfrage je nach Zustand
            HashMap<String, String> urlParams;
		switch(state){
		case StateRecording:
		case StateStore:
			urlParams = getRequestData();
			break;
		default:
			urlParams = getRequestWait();
			break;
		}


        if( urlParams != null){
            // This local timestamp is passed to onResponseWait to log the round-trip time.
            final long requestTime = Calendar.getInstance().getTimeInMillis();
            DataRequest dataRequest = new DataRequest(DataCollector.this, urlParams, new Response.Listener<String>(){
                @Override public void onResponse(String response){

                // Antwort erhalten, die nächste Anfrage darf gesendet werden
                sendingTimeout = -1;

                // The handler is chosen by the state when the response arrives, not when the
                // request was sent.
                switch(state){
                    case StateRecording:
                    case StateStore:
                        onResponseData(response);
                        break;
                    default:
                        onResponseWait(response, requestTime);
                        break;
                }
            }
        }, null);

        Log.v("DataCollector", "DataRequest (state " + state + " in t=" + currentSecond + "): " + urlParams.toString());

            requestQueue.add(dataRequest);
        }else{
            Log.v("DataCollector", "Params is null, state=" + state);
        }
        }
    }

    private long sendingTS;

    /**
     * Time in ms before which no new request is sent; -1 after a response.
     */
    private long sendingTimeout;


	private synchronized HashMap<String, String> getRequestData() {

		DataRequestInfo drinfo = new DataRequestInfo();
		HashMap<String, String> urlParams = new HashMap<String, String>();

		boolean content = false;

		// The package starts at the first unconfirmed second; removeDataByRequestID uses this to
		// decide what the acknowledgement covers.
		drinfo.offset = dataOffset;

		// Daten versenden
		if (recordCRM && dataVals.size() > 0) {
			// konvertiere dataVals in einen String
			String s = stringJoin(";", dataVals);

            // rs is the first second, rc the current second, rd the values and rt the touch
            // counts, all ";"-separated.
            urlParams.put("rs", Integer.toString(dataOffset));
            urlParams.put("rc", Integer.toString(currentSecond));
            urlParams.put("rd", s);

			String touches = stringJoin(";", dataTouch);
			urlParams.put("rt", touches);

			drinfo.count = dataVals.size();
			content = true;
		}

		if (recordHeart && dataHeart.size() > 0) {
			String s = stringJoin(";", dataHeart);
			urlParams.put("hs", Integer.toString(dataOffset));
			urlParams.put("hd", s);
			drinfo.count = dataHeart.size();
			content = true;
		}
		
		// Ereignisse
		int eLength = dataEvents.size();
		if (eLength > 0) {
			RTREvent e;
			String[] sbuffer = new String[eLength];
			for (int i=0; i<eLength; ++i) {
				e = dataEvents.get(i);
				sbuffer[i] = e.serverEncode();
			}
			String rEvents = stringJoin(";", sbuffer);
			urlParams.put("e", rEvents);

			
			// The last event sent marks how far event removal goes on confirmation.
			drinfo.event = sbuffer[eLength-1];
			content = true;
		}
		
		if (! content) {
			Log.v("DataCollector", "No data contained: CRM=" + recordCRM + " (" + dataVals.size() + "), Heart=" + recordHeart + " (" + dataHeart.size() + ")");
		}
		
		// request-ID bestimmen und Infoobjekt in dataRequests eintragen
		dataRequestID++;
		// IDs run R1, R2, … and restart with startCollectData.
		String requestID = "R" + dataRequestID;
		
		// Hilfsinformationen
		urlParams.put("r", "data");
		urlParams.put("k", serverSession);
		urlParams.put("p", requestID);

		// The entry stays until the server confirms this ID.
		dataRequests.put(requestID, drinfo);
        return urlParams;
	}

	/**
	 * Generiert eine Anfrage für den Warte-Status
	 * 
	 * Hier werden keine einzelnen Daten versendet, sondern nur der zuletzt erfasste Wert.
	 * 
	 */
	private HashMap<String, String> getRequestWait() {

		// Ermittle den letzten CRM-Wert
		int crmValue = -1;
		int crmTouch = 0;
		if (recordCRM) {
			// Uses the newest buffered second. Before any second is buffered, the live slider is
			// read, with touch as 9 or 0 to match the 0..9 scale used in collectData.
			int[] vals = waitCRM.getContentLast(1, true);
			int[] touches = waitTouch.getContentLast(1, true);
			if (vals.length > 0) {
				crmValue = vals[0];
				crmTouch = touches[0];
			}else{
				crmValue = crmSlider.getValue();
				crmTouch = crmSlider.getTouched()? 9 : 0;
			}
		}
		int heartValue = -1;
		if (recordHeart) {
			int[] vals = waitHeart.getContentLast(1, true);
			if (vals.length > 0) {
				heartValue = vals[0];
			} else {
				heartValue = retrieveHeartrate(true);
			}
		}


        HashMap<String, String> urlParams = new HashMap<>();

        urlParams.put("r", "wait");
        urlParams.put("k", serverSession);
        urlParams.put("v", Integer.toString(crmValue));
        urlParams.put("t", Integer.toString(crmTouch));
        urlParams.put("h", Integer.toString(heartValue));

        return urlParams;

	}

	
	/** Gibt die aktuelle Herzrate an; derzeit keine Version für Android */
	private int retrieveHeartrate(boolean wait){
		return 0;
	}

	/** Setzt je Design das Layout und die Bilder */
	private void setContentView(Configuration config) {
		// Configuration tells only portrait or landscape; with the display's rotation this gives the
		// screen orientation: 1 portrait, 0 landscape, 9 and 8 their reverses (portrait turned by 90
		// or 180 degrees, landscape by 180 or 270).
		boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
		int rotated = getWindowManager().getDefaultDisplay().getRotation();
		boolean reverse = landscape ? rotated >= Surface.ROTATION_180 : (rotated == Surface.ROTATION_90 || rotated == Surface.ROTATION_180);
		int orient = (landscape ? 0 : 1) + (reverse ? 8 : 0);
		Log.e("DataCollector", "New orientation " + orient + " in  Interface " + interfaceID);
		
		// Without rotation, orientation values 0 and 8 keep the layout already shown, or take the
		// portrait one when none is shown yet.
		if (((orient == 0) || (orient == 8)) && (! rotation)) {
			// Hier den bisherigen Anzeigemodus beibehalten
			orient = currentOrientation < 0 ? 1 : currentOrientation;
		}

		// The layout is replaced only when the resolved orientation changes; currentOrientation
		// starts at -1, so the first call always sets one.
		if (orient == currentOrientation) {
			// Nichts zu tun, Anzeige ist ok
		} else {
			currentOrientation = orient;
			
			// Nötige Umschaltung vornehmen
			if (interfaceID == 0) {
				// nichts anzuzeigen
			} else if ((interfaceID > 4) && (interfaceID <= 6)) {
				// Button-Interfaces: 4 bzw. 12 Buttons
				if (interfaceID == 5) {
					if (orient == 0) {
						super.setContentView(R.layout.collect_btn04_land);
					} else {
						super.setContentView(R.layout.collect_btn04);
					}
				} else if (interfaceID == 6) {
					if (orient == 0) {
						super.setContentView(R.layout.collect_btn12_land);
					} else {
						super.setContentView(R.layout.collect_btn12);
					}
				}
			} else {
				if ((orient == 9) || (orient == 8)) {
					setContentView(R.layout.collect_crm01_inv);
				} else {
					setContentView(R.layout.collect_crm01);
				}
				
				// tausche Bilder je nach Interface aus
				ImageView crmScale = (ImageView) findViewById(R.id.crmScale);
				ImageView crmButton = (ImageView) findViewById(R.id.crmButton);
				// Interfaces 2 to 4 swap in their own images; every other CRM interface uses the
				// images of interface 1.
				switch (interfaceID) {
					case 2:
						crmScale.setImageResource(R.drawable.crm_slider_background02);
						crmButton.setImageResource(R.drawable.crm_slider_button02);
						break;
					case 3:
						crmScale.setImageResource(R.drawable.crm_slider_background03);
						crmButton.setImageResource(R.drawable.crm_slider_button03);
						break;
					case 4:
						crmScale.setImageResource(R.drawable.crm_slider_background04);
						crmButton.setImageResource(R.drawable.crm_slider_button04);
						break;
					default:
						crmScale.setImageResource(R.drawable.crm_slider_background01);
						crmButton.setImageResource(R.drawable.crm_slider_button01);
						break;
				}
			}
		}
	}
	
	/** Sende-Interval aus der Serverantwort übernehmen */
	private void setIntervalByAnswer(HashMap<String, String> svr){

		String inter = "";
		try{
			inter = svr.get("inter");
			// A missing or empty interval keeps the current one, and a non-numeric value is
			// ignored. Zero or less resets to -1, meaning the 750 ms default.
			if(inter == null || inter.equals(""))return;

			int interval = Integer.parseInt(inter);
			if (interval > 0){
				sendingInterval = interval;
			}else{
				sendingInterval = -1;
			}

		}catch(NumberFormatException nfe){
			Log.d("DataCollector", "Invalid interval value: " + inter);
		}
	}

	/** Setzt den Zeitpunkt und die Länge der Aufzeichnung */
	private void setRecordingTime(long newTimeZero, int newTimeDuration) {
		Log.e("DataCollector", "setRecordingTime t0=" + newTimeZero);
		doFinish = false;
		timeZero = newTimeZero;
		timeDuration = newTimeDuration;
        long now = System.currentTimeMillis();
        // Whole seconds already missed, clamped at 0. A start 2700 ms ago gives 2, and a future
        // start gives 0.
        int newOffset = Math.round((now - timeZero) / 1000);
        if (newOffset > 0)
            dataOffset = newOffset;
        else 
            dataOffset = 0;
	}
	
	/** Status wechseln, falls er sich ändert, und die Anzeige aktualisieren.
	 * Jede Zustandsänderung soll über diese Funktion laufen */
	private void setState(int newState) {
		// Setting the same state again triggers no status update.
		if (state == newState) {
			// nichts ändern
		} else {
			Log.v("DataCollector", "Changing to state " + newState);
			state = newState;
			// Callers run on scheduler and network threads, so the status text is set on the UI
			// thread.
			runOnUiThread(new Runnable() {
				public void run() {
					updateStatus();
				}
			});
		}
	}

	/** Verabschiedung anzeigen bzw. zum Fragebogen weiterleiten */
	@SuppressLint("SetJavaScriptEnabled")
	private void showGoodbye() {
		setState(StateGoodbye);
		
		Log.e("DataCollector", "showGoodbye(): " + questionnaireURL);
		
		Runnable changeView;
		
		if (questionnaireURL == null) {
			changeView = new Runnable() {
	        	public void run() {
	        		setContentView(R.layout.goodbye);
	        	}
	        };
		} else {
			// Fragebogen aufrufen
			String surveyIdentification = surveyID + "." + deviceNumber;
			// Every "%@" in the redirect becomes surveyID.deviceNumber, e.g. survey "S1" on device
			// 4 gives "S1.4".
			final String url = questionnaireURL.replaceAll("%@", surveyIdentification);

			// wegen runnable muessen Variablen final sein
            final DataCollector collector = this;
            
			changeView = new Runnable() {
	        	public void run() {
	            	WebView webview = new WebView(collector);
	            	webview.getSettings().setJavaScriptEnabled(true);
	            	// With a plain WebViewClient, links open inside this WebView instead of
	            	// another app.
	            	webview.setWebViewClient(new WebViewClient());
	            	webview.loadUrl(url);
                    setContentView(webview);
	        		}
	        	};
        }

        // showGoodbye is called from scheduler and network threads, so the view change has to run
        // on the UI thread.
        runOnUiThread(changeView);
	}

	/** Zurück zu den Einstellungen: diese Activity beenden */
	private void showSettings() {
		this.finish();
	}
	
	/** vor Beginn der Datenerfassung ist noch etwas zu initialisieren */
	private void startCollectData() {
		doFinish = false;
		// 600 entries hold ten minutes of one value per second.
		dataVals = new ArrayListRR<Integer>(600); // 10 Minuten
		dataTouch = new ArrayListRR<Integer>(600);
		dataHeart = new ArrayListRR<Integer>(600);
		dataEvents = new ArrayListRR<RTREvent>(100);
		Log.v("DataCollector", "init waitCRM");
		// 1800 entries hold thirty minutes of waiting seconds for later filling.
		waitCRM = new RingBuffer(1800);
		waitTouch = new RingBuffer(1800);
		waitHeart = new RingBuffer(1800);
		dataRequests = new HashMap<String, DataRequestInfo>();
		dataRequestID = 0;
		timeRef = System.currentTimeMillis();
		// Seconds count from 0 again, so the new wait buffer does too.
		waitSecond = -1;

		bufferSecond = -1;
		bufferLength = 0;
		// Size must match bufferMax in collectData.
		bufferValues = new int[16];
		bufferTouches = new boolean[16];

		// Daten erheben wir erst ab Startzeitfestlegung durch den Server
		if (state == StateWaiting) {
			// Only a waiting device clears the start time. A resume while preparing or recording
			// keeps timeZero.
			timeZero = 0;
		}
		
		// Samples every 100 ms, about 10 per second, averaged into one value per second.
		collectDataTimer = scheduler.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                collectData();
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
	}
	
	/** Starte die Aufzeichnungsphase */
	private synchronized void startRecording() {
		// offset wäre ab timeZero; dataOffset = ab Start der App,
		// u.U. ist also für die Analyse BEIDES zu berücksichtigen
        long currentTime = System.currentTimeMillis();
        // Whole seconds since timeZero, truncated: 2700 ms gives 2.
        int offset = (int) ((currentTime - timeZero) / 1000);
		if (timeZero == 0) {
			// interne Pruefungen sagen: keine Aktion!
			Log.w("DataCollector", "Tried to start recording while no starting time is set");
		} else {
			// Jetzt starte ich richtig
			setState(StateRecording);

			Log.v("DataCollector", "startRecording with offset=" + offset + " in t=" + currentSecond + ", assuming dataOffset=" + dataOffset);
		
			// The buffer continues from the second the recording clock is in now, so a late start
			// does not store values for seconds already past.
			bufferSecond = offset;
			bufferLength = 0;
			
			// ggf. waitbuffer entleeren
			if (dataOffset > 0) {
				// dataOffset > 0 means recording began before this device started it. Seconds
				// missed so far are filled from the wait buffer.
				int bufLength = 0;
				int[] bufCRM = null;
				int[] bufTouch = null;
				int[] bufHeart = null;
				if (recordCRM) {
					bufCRM = waitCRM.getContentLast(dataOffset, false);
					bufTouch = waitTouch.getContentLast(dataOffset, false);
					bufLength = bufCRM.length;
				}
				if (recordHeart) {
					bufHeart = waitHeart.getContentLast(dataOffset, false);
					if (bufHeart.length > bufLength) bufLength = bufHeart.length;
				}
				Log.e("DataCollector", "Using buffer of length " + waitCRM.getLength() + " (using " + bufLength + ") to complete missing data");
				// dataOffset must be lowered before the loop, and the state must already be
				// StateRecording. storeData then writes to the data lists and expects second
				// dataOffset at position 0. Example: dataOffset 5 with 3 buffered values gives
				// dataOffset 2 and restores seconds 2, 3 and 4. If the buffer returns fewer
				// values, the earlier seconds are not sent.
				dataOffset -= bufLength;
				for (int i=0; i<bufLength; ++i) {
					int t = dataOffset + i;
					int c = -1;
					int tc = -1;
					int h = -1;
					if (recordCRM && i < bufCRM.length && i < bufTouch.length){
						c = bufCRM[i];
						tc = bufTouch[i];
					}
					if (recordHeart && bufHeart != null && i < bufHeart.length)
						h = bufHeart[i];

					storeData(t, c, tc, h);
					Log.e("DataCollector", "Restored value=" + c + " at second t=" + t + " from buffer");
				}
				Log.e("DataCollector", "Offset after restoring " + bufLength + " values from buffer: " + dataOffset);
			}
		}
	}
	
	/** Löst das Wartesignal aus */
	private void startWaiting() {
		Log.e("DataCollector", "Start waiting");
		setState(StateWaiting);
		// Sending is switched on here, but the send loop itself starts in onResume.
		sending = TransmissionActive;
	}

	/**
	 * Startet einen Thread, der den Server kontaktiert und Daten überträgt. Beware: Dieser Thread läuft ggf. länger als der Main-Thread.
	 */
	private void startSending() {
		Log.v("DataCollector","startSending()");
        // This thread only makes the first call; sendStatus then reschedules itself on the
        // scheduler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendStatus();
            }
        }).start();
	}

	/**
	 * Speichert die Daten für 'second' mit dem CRM-Wert 'crmValue', der Berührung 'tc' und der Herzrate 'heartrate'.
	 * Während der Aufzeichnung in die Datenlisten, sonst in den Wartepuffer.
	 */
	private synchronized void storeData(int second, int crmValue, int tc, int heartrate) {
		// Negative seconds, such as the initial bufferSecond of -1, are silently ignored.
		if (second < 0) {
			// Nothing to do
		} else {
			Log.e("DataCollector","Store in t=" + second + ": CRM=" + crmValue);
			
			if (state == StateRecording) {
				int pos = dataVals.size(); // Eintrag an die Position "pos"
				// Position pos in dataVals holds second dataOffset + pos. Example: dataOffset 3
				// with 2 stored values expects second 5; storing second 7 first adds -1 entries
				// for 5 and 6.
				int expectSecond = dataOffset + pos;
				if (second < expectSecond) {
					// ERROR: Overwrite attempt, make sure functions are properly synchronized
					Log.e("DataCollector", "Cannot store data for second " + second + " which has already been stored (expecting " + expectSecond + ")");
				} else {
					// fill missing seconds with -1
					while (second > expectSecond) {
						Log.w("DataCollector", "Missing data for second " + expectSecond);
						storeData(expectSecond, -1, -1, -1);
						++expectSecond;
					}
					if (second == expectSecond) {
						// no strange things happened
						dataVals.add( crmValue );
						dataTouch.add( tc );
						dataHeart.add( heartrate );
					}
				}
			} else {
				// Wait buffer: one entry per second while not recording, gaps filled with -1.
				int expectSecond = waitSecond + 1;
				if (second < expectSecond) {
					// ERROR: Overwrite attempt, make sure functions are properly synchronized
					Log.e("DataCollector", "Overlong wait buffer (" + waitSecond + ") observed in second " + second);
				} else {
					// fill missing seconds with -1
					while (second > expectSecond) {
						Log.w("DataCollector", "Fill missing data (t=" + expectSecond + ") while waiting in t=" + second);
						storeData(expectSecond, -1, -1, -1);
						// The recursive call advances waitSecond, so the expected second is read
						// again here instead of being incremented.
						expectSecond = waitSecond + 1;
					}
					if (second == expectSecond) {
						// no strange things happened
						waitCRM.add(crmValue);
						waitTouch.add(tc);
						waitHeart.add(heartrate);
						waitSecond++;
					}
				}
			}
		}
	}
    
    /** Registriert ein Ereignis, solange die Erfassung nicht beendet ist */
    private synchronized void storeEvent(RTREvent event) {
		// After collection has ended, no further events are queued.
		if (! doFinish) {
			Log.e("DataCollector", "Event: " + event.name + " at " + event.second);
			dataEvents.add(event);
		}
    }

	/** Registriert das eintretende Ereignis, außer wenn die Datenerfassung noch nicht gestartet ist */
	private void storeEventNow(String eventName) {
		// Before recording, currentSecond counts from the app start, so such events are dropped.
		if ((timeZero == 0) || (state != StateRecording)) {
			// keine Werte verwertbar -- nicht weiter beachten
			Log.e("DataCollector", "Not yet recording for event " + eventName);
		} else if (currentSecond >= 0) {
			// mit der aktuellen Sekunde speichern
			storeEvent(new RTREvent(eventName, currentSecond));
		}
	}
	/* **
	 *  Hilfsfunktionen
	 * **/

	private String stringJoin(String sep, String[] data) {
		String result = "";
		int length = data.length;
		for (int i=0; i<length; i++) {
			if (i > 0) result += sep;
			result += data[i];
		}
		return result;
	}

	/** MD5-Hash eines Strings als Hex-String */
	public static String md5(String s) {
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		md5.reset();
		md5.update(s.getBytes());
		byte[] result = md5.digest();
		StringBuilder hexString = new StringBuilder();
		for (int i=0; i<result.length; i++) {
			// Two lowercase hex digits per byte, 32 characters in all. Returns null if MD5 is
			// unavailable.
			hexString.append(String.format("%02x", result[i] & 0xff));
		}
		return hexString.toString();
	}

	/** Liest einen Stream zeilenweise ein (ohne Zeilenumbrüche) */
	public static String readStream(InputStream in) {
		BufferedReader reader = null;
		String data = "";
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line;
			// Line breaks are dropped: "a\nb" reads as "ab". On a read error, what was read so far
			// is returned.
			while ((line = reader.readLine()) != null) {
				data += line;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	/** Zerlegt eine Serverantwort der Form "key:value;key:value" */
	public static HashMap<String, String> serverDecodeReply(String reply) {
		// Example: "status:ok;package:R3" gives status=ok and package=R3. A pair without a colon
		// maps to "YES", and only the first colon splits, so values may contain colons.
		HashMap<String, String> answer = new HashMap<>();
		String[] vars;
		if (reply == null) {
			vars = new String[0];
		} else {
			vars = reply.split(";");
		}
		for (String pair : vars) {
			int cutPos = pair.indexOf(':');
			if (cutPos == -1) {
				answer.put(pair, "YES");
			} else {
				answer.put(pair.substring(0, cutPos), pair.substring(cutPos + 1));
			}
		}
		// status is always present, so callers can compare it without a null check; a null reply
		// gives only status=undefined.
		if (!answer.containsKey("status")) {
			answer.put("status", "undefined");
		}
		return answer;
	}
	
	/** Setzt den Text für die Uhr */
	private void updateClock() {
		if (uiClock != null) {
			final long now = System.currentTimeMillis();
			String text;
            // With a start time and a duration, the clock shows the time of day until the start
            // and m:ss elapsed after it; otherwise it shows the time of day.
            if ((timeZero != 0) && (timeDuration > 0)) {
                // laufende Messung -- Zeit seit Beginn
                long dt = now - timeZero;

                if (dt < 0) {
                    // Vor der Messung
                    text = dateFormatTime.format(now);
                } else {
                    // seit der Messung
                    text = dateFormatSec.format(dt);
                }
            } else {
                // Uhrzeit anzeigen
                text = dateFormatTime.format(now);
            }
            final String s = text;
            // Runs on a scheduler thread, so the text is set on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uiClock.setText(s);
                }
            });
        }
	}
	
	private void updateStatus() {
		// Statustext anzeigen
		if (uiStatus != null) {
			switch (state) {
			case StateInit:
				uiStatus.setText(R.string.stateInit);
				break;
			case StatePreparing:
				uiStatus.setText(R.string.statePrepare);
				break;
			case StateWaiting:
				uiStatus.setText(R.string.stateWaiting);
				break;
			case StateRecording:
				uiStatus.setText(R.string.stateRecording);
				break;
			case StateStore:
				uiStatus.setText(R.string.stateStore);
				break;
			case StateGoodbye:
			case StateFinished:
				uiStatus.setText(R.string.stateComplete);
				break;
			case StateServerTrouble:
				uiStatus.setText(R.string.stateServerError);
				break;
			case StateServerCancel:
				uiStatus.setText(R.string.stateServerCancel);
				break;
			default:
				Log.e("DataCollector", "Unexpected state " + state);
				uiStatus.setText(R.string.stateUndefined);
			}
		}
	}

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "DataCollector Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://de.misanor.rtrmobile/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.v("DataCollector", "onStop " + state);

        storeEventNow("stop");

        // Once finished, the activity is closed so that returning to it does not restart
        // collection.
        if (state == StateGoodbye || state == StateFinished){
			finish();
		}
		
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "DataCollector Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://de.misanor.rtrmobile/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();

    }

}
