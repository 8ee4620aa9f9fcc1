/*
 * Keeps the app's locale list in a private XML file and adds a few unrelated static helpers.
 * saveAppLocales writes the list, or deletes the file when given an empty string. loadAppLocales
 * reads the list back and deletes the file when nothing usable is found. Both hold the shared
 * lock, so within the process a save and a load never overlap. The other helpers build a
 * product-config tag, hash text with SHA-256, step a small counter and size a Pipe.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

@Deprecated
public
final
class
AppLocalesStorage {
 /**
  * Matches the literal used by saveAppLocales and the delete calls; all of them must stay equal or
  * the data splits across two files.
  */
 private static final String
APPLICATION_LOCALES_RECORD_FILE =
  "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

 public static final Object
lock =
  new Object();

 /**
  * Passes the config's a_4 value, or an empty string for a null config, together with [Product
  * Config] to StringHelper.appendAndBuild.
  */
 @Deprecated
public static String
getConfigTag(CleverTapInstanceConfig cleverTapInstanceConfig) {
     String str = cleverTapInstanceConfig != null ? cleverTapInstanceConfig.a_4 : "";
     return StringHelper.appendAndBuild(new StringBuilder(), str, "[Product Config]");
 }

    public static
 void
saveAppLocales(Context context, String str) {
  synchronized (lock) {
   // A non-empty list is written; an empty one removes the file instead, and a null one throws
   // NullPointerException here.
   if (!str.equals("")) {
    FileOutputStream fileOutPut;
    try {
    // Mode 0 is Context.MODE_PRIVATE, which overwrites any earlier file; if the file can't be
    // opened, the save is dropped silently.
    fileOutPut =
      context.
      openFileOutput(
       "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file",
       0);
    }
    catch (FileNotFoundException ignored) {
     return;
    }
    XmlSerializer newSerializer = Xml.newSerializer();
    try {
     newSerializer.setOutput(fileOutPut, (String) null);
     // Writes <locales application_locales="..."/> in a UTF-8 standalone document; serializer
     // errors are swallowed and the stream is still closed in finally.
     newSerializer.startDocument("UTF-8", Boolean.TRUE);
     newSerializer.startTag((String) null, "locales");
     newSerializer.attribute((String) null, "application_locales", str);
     newSerializer.endTag((String) null, "locales");
     newSerializer.endDocument();
    }
    catch (
     Exception ignored) {
    }
    finally {
     if (fileOutPut != null) {
      try {
       fileOutPut.close();
      } catch (IOException ignored2) {
      }
     }
    }
    return;
   }
   context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
  }
 }

    public static
 String
loadAppLocales(Context context) {
  String str = "";
  synchronized (lock) {
   try {
    FileInputStream fileInPut = 
     context.openFileInput(APPLICATION_LOCALES_RECORD_FILE);
    try {
      XmlPullParser newPullParser = Xml.newPullParser();
      newPullParser.setInput(fileInPut, "UTF-8");
      // Depth is 0 before the first event. The loop ends at END_DOCUMENT (1) or at an END_TAG (3)
      // back at that depth, and it skips end tags, TEXT (4) and elements not named locales.
      int depth = newPullParser.getDepth();
      while (true) {
       int next = newPullParser.next();
       if (next != 1 && (next != 3 || newPullParser.getDepth() > depth)) {
        if (next == 3 ||
         next == 4 ||
         !newPullParser.getName().equals("locales")) {
        } else {
         // Only the first locales element counts; its application_locales attribute becomes the
         // result.
         str = newPullParser.getAttributeValue((String) null, "application_locales");
         break;
        }
       }
       else {
        break;
       }
      }
    }
    catch (XmlPullParserException | IOException ignored) {
    }
    finally {
     if (fileInPut != null) {
      try {
       fileInPut.close();
      } catch (IOException ignored2) {
      }
     }
    }
   }
   catch (FileNotFoundException ignored3) {
    // A missing file means no list has been saved.
    return "";
   }
   // A file that failed to parse or held no list is removed, so the next load finds no file.
   if (str.isEmpty()) {
    context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
   }
  }
  return str;
 }
  
 public static
 final
 String[] HASH_ALGORITHMS = new String[]{
  "SHA-256",
  "SHA-384",
  "SHA-512"};

    /**
     * Returns "" for null or empty input. Otherwise the UTF-8 bytes are hashed with SHA-256 into a
     * 32-byte digest, which HexUtils.toHex turns into the result; if the digest can't be made, an
     * empty array is passed instead.
     */
    public static
    String
    sha256Hex(String str) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty("SHA-256")) {
            for (final String equals : AppLocalesStorage.HASH_ALGORITHMS) {
                if (equals.equals("SHA-256")) {
                    final byte[] bytes = getBytes(str);
                    byte[] sha256 = null;
                    if (bytes != null && !TextUtils.isEmpty("SHA-256")) {
                        for (final String equals2 : AppLocalesStorage.HASH_ALGORITHMS) {
                            if (equals2.equals("SHA-256")) {
                                try {
                                    final MessageDigest instance = MessageDigest.getInstance("SHA-256");
                                    instance.update(bytes);
                                    sha256 = instance.digest();
                                } catch (NoSuchAlgorithmException ex) {
                                }
                                if (sha256 == null) {
                                    sha256 = new byte[]{};
                                }
                                break;
                            }
                        }
                    } else {
                        sha256 = new byte[]{};
                    }
                    return HexUtils.toHex(sha256);
                }
            }
            return "";
        }
        return "";
    }
    private static
    byte[] getBytes(final String s) {
        try {
            return s.getBytes("UTF-8");
        }
        catch (final UnsupportedEncodingException ex) {
            return new byte[]{};
        }
    }
    /**
     * Maps 0 to 16 onto the next number, so 16 gives 17; 17, negative values and anything larger
     * give 0.
     */
    public static
    int
    incrementVersion(int i) {
        switch (i) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            case 10: return 11;
            case 11: return 12;
            case 12: return 13;
            case 13: return 14;
            case 14: return 15;
            case 15: return 16;
            case 16: return 17;
            default: return 0;
        }
    }
    public
    Pipe
    createPipe(final int n) {
        // Clamps the size to 4096 through 1048576: 100 becomes 4096, 65536 stays, and 2000000
        // becomes 1048576.
        final int min = Math.min(1048576, Math.max(4096, n));
        return new Pipe(min, new Buffer());
    }
}
