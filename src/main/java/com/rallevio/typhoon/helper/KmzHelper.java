/*
 * Downloads a KMZ archive from a URL, extracts its doc.kml entry into a second file with
 * description text wrapped in CDATA, and builds a Google Maps KmlLayer from that file. getKmlLayer
 * sets the order: saveKmz writes the download, then saveKml reads it back, and both name their
 * files through getNewFilePath inside the shared dirPath directory. Each step logs its exception
 * and returns null instead of throwing, so an early failure passes null down the chain and
 * getKmlLayer returns null.
 */
package com.rallevio.typhoon.helper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.data.kml.KmlLayer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class KmzHelper {
	/**
	 * Single directory for both the downloaded archives and the extracted KML files; saveKmz
	 * creates it when it is missing.
	 */
	private static String dirPath = "/data/data/com.rallevio.typhoon/kmz/";	
	
	/**
	 * Names files by the current time down to the millisecond, with no extension, so each download
	 * and each extraction gets its own file; nothing here deletes them.
	 */
	private static String getNewFilePath() {
		Calendar now = Calendar.getInstance();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
		
		String path = dirPath + fmt.format(now.getTime());
		return path;
	}
	
	// URL로부터 KML 파일 Layer를 생성한다
	public static KmlLayer getKmlLayer(Context context, GoogleMap map, String url) {		
		KmlLayer kmlLayer = null;
		
		// If the download fails, kmzFile is null, saveKml fails to open it and returns null, and
		// the FileInputStream below then throws, which is caught so this method returns null.
		File kmzFile = saveKmz(url);
		File kmlFile = saveKml(kmzFile);		
		
		FileInputStream is = null;
		
		try {
			is = new FileInputStream(kmlFile);
			// The layer is built from the extracted file but not added to the map, so the caller
			// must add it; the stream is closed only after the constructor has parsed it.
			kmlLayer = new KmlLayer(map, is, context);
		} catch (Exception e) {
			Log.e("ERR", Log.getStackTraceString(e));
		} finally {
			if(is != null) { try { is.close(); } catch(Exception e2) {} }
		}		
		
		return kmlLayer;
	}	
	
	// URL의 KMZ 파일을 내부 저장소에 저장한다 (실패 시 null)
	private static File saveKmz(String url) {
		File file = null;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		HttpURLConnection conn = null;
		
		try {						
			File dir = new File(dirPath);
			
			if(!dir.exists()) {
				dir.mkdirs();
			}
			
			file = new File(getNewFilePath());
			file.createNewFile();
			
			fos = new FileOutputStream(file);			
			
			conn = (HttpURLConnection)(new URL(url).openConnection());			
			bis = new BufferedInputStream(conn.getInputStream());
			
			int readBytes;
			byte[] readData = new byte[1024];			
			
			// Copies in 1 KB chunks until read reports the end of the stream.
			while((readBytes = bis.read(readData)) > 0) {				
				fos.write(readData, 0, readBytes);
				fos.flush();
			}			
		} catch (Exception e) {
			Log.e("Error", Log.getStackTraceString(e));
			file = null;
		} finally {
			if(conn != null) { try { conn.disconnect(); } catch(Exception e2) {} }
			if(bis  != null) { try { bis.close(); } catch(Exception e2) {} }
			if(fos  != null) { try { fos.close(); } catch(Exception e2) {} }
		}		
		
		return file;
	}	
	
	// KMZ 파일로부터 KML 파일을 추출하여 내부 저장소에 저장한다
	private static File saveKml(File kmzFile) {
		File file = null;		
		FileInputStream fis = null;
		
		InputStreamReader isr = null;
		BufferedReader br = null;
		
		FileWriter fw = null;
		ZipInputStream zis = null;
		ZipEntry ze = null;
				
		try {
			fis = new FileInputStream(kmzFile);
			zis = new ZipInputStream(fis);
			
			Log.d("DK", "---------------------------------------");
			
			while((ze = zis.getNextEntry()) != null) {
				// Only an entry named exactly doc.kml at the archive root is extracted; if there
				// is none, file stays null and the method returns null.
				if("doc.kml".equals(ze.getName())) {
					file = new File(getNewFilePath());
					file.createNewFile();
					
					fw = new FileWriter(file);
					
					isr = new InputStreamReader(zis);					
					br  = new BufferedReader(isr);
					
					String line;					
					
					while((line = br.readLine()) != null) {
						// description 핸들링 처리
						if((line.indexOf("<description>") >= 0 && line.indexOf("</description>") >= 0)) {
							// 처리할 거 없음
						} else if(line.indexOf("<description>") >= 0 && line.indexOf("<![CDATA[") < 0) {
							line = line.replace("<description>", "<description><![CDATA[");
						} else if(line.indexOf("</description>") >= 0 && line.indexOf("]]>") < 0) {
							line = line.replace("</description>", "]]></description>");
						}
						
						fw.write(line + System.lineSeparator());
					}
				}
			}
			
			Log.d("DK", "---------------------------------------");
			
		} catch (Exception e) {
			Log.e("ERR", Log.getStackTraceString(e));
		} finally {
			if(fis != null) { try { fis.close(); } catch(Exception ex) {} }
			if(zis != null) { try { zis.close(); } catch(Exception ex) {} }
			
			if(isr != null) { try { isr.close(); } catch(Exception ex) {} }
			if(br  != null) { try { br.close();  } catch(Exception ex) {} }
			if(fw  != null) { try { fw.close();  } catch(Exception ex) {} }
		}
		
		return file;
	}
}
