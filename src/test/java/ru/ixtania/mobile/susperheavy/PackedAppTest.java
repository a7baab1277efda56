/*
 * Checks a built Android package against the generated BuildConfig and R constants by having aapt
 * dump it as text and searching for expected substrings; JUnit builds a fresh instance per test,
 * so each test reruns aapt.
 */
package ru.ixtania.mobile.susperheavy;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class PackedAppTest {
  private final String app;

  public PackedAppTest() throws Exception {
    Process aapt = new ProcessBuilder("aapt", "list", "-a", "target/app.ap_").start();
    // The "\A" delimiter makes the whole aapt output one token.
    app = new Scanner(aapt.getInputStream()).useDelimiter("\\A").next();
  }

  @Test
  public void buildConfigDescribesTheManifest() {
    assertTrue(app.contains("package=\"" + BuildConfig.APPLICATION_ID + "\""));
    assertTrue(app.contains("versionName(0x0101021c)=\"" + BuildConfig.VERSION_NAME + "\""));
    // aapt prints the code in hex, so code 26 must appear as "0x1a".
    assertTrue(app.contains("versionCode(0x0101021b)=(type 0x10)0x" + Integer.toHexString(BuildConfig.VERSION_CODE)));
  }

  @Test
  public void everyFieldOfRNamesItsResource() throws Exception {
    // Each constant must appear formatted like "0x0000000a pkg:type/name:", with its value
    // zero-padded to eight hex digits.
    for (Class<?> type : R.class.getClasses())
      for (Field field : type.getFields())
        assertTrue(app.contains(String.format("0x%08x %s:%s/%s:", field.getInt(null),
            BuildConfig.APPLICATION_ID, type.getSimpleName(), field.getName())));
  }
}
