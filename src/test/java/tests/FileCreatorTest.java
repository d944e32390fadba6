/*
 * tests FileCreator by calling it with a base path inside a fresh temporary folder, then reading
 * back each numbered file base1, base2 and so on to check line counts and line formats against
 * what the call returned. read is the shared helper for reading files back. one test checks that
 * an impossible pair count is rejected, another that writing into a missing folder throws.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCreatorTest {

  /**
   * the rule makes a new folder for each test and deletes it afterwards, so files from one test
   * never show up in another.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * reads the lines of one written file
   * 
   * @param fileName: the file to read
   * @return its lines in order
   */
  private static List<String> read(String fileName) throws IOException {
    List<String> lines = new ArrayList<String>();
    // try-with-resources closes the reader even when readLine throws.
    try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        lines.add(line);
      }
    }
    return lines;
  }

  @Test
  public void userFilesSplitTenUsersFourThreeThreeInReturnedOrder() throws IOException {
    String base = new File(folder.getRoot(), "users").getPath();
    List<String> users = FileCreator.createUserFiles(3, 10, 20, base);
    List<String> written = new ArrayList<String>();
    // 10 users over 3 files leave one over, which the first file takes, so 4, 3, 3.
    int[] sizes = {4, 3, 3};
    for (int fileNumber = 1; fileNumber <= 3; fileNumber++) {
      List<String> lines = read(base + fileNumber);
      assertEquals(sizes[fileNumber - 1], lines.size());
      written.addAll(lines);
    }
    List<String> expected = new ArrayList<String>();
    for (String user : users) {
      expected.add("adduser " + user);
    }
    // lines read file by file must match the returned users in the same order.
    assertEquals(expected, written);
    assertEquals(10, new HashSet<String>(users).size());
  }

  @Test
  public void friendFilesWriteEachPairOnceAndReturnItBothWays() throws IOException {
    String base = new File(folder.getRoot(), "friends").getPath();
    HashMap<String, List<String>> friends = FileCreator.createFriendFiles(2, 5, 7, 10, base);
    Set<Set<String>> pairs = new HashSet<Set<String>>();
    int[] sizes = {4, 3};
    for (int fileNumber = 1; fileNumber <= 2; fileNumber++) {
      List<String> lines = read(base + fileNumber);
      assertEquals(sizes[fileNumber - 1], lines.size());
      for (String line : lines) {
        String[] words = line.split(" ");
        assertEquals("addfriends", words[0]);
        assertTrue(friends.get(words[1]).contains(words[2]));
        assertTrue(friends.get(words[2]).contains(words[1]));
        // pairs are unordered sets, so "a b" and "b a" count as one pair, and add returns false on
        // a repeat.
        assertTrue(pairs.add(new HashSet<String>(List.of(words[1], words[2]))));
      }
    }
    int links = 0;
    for (List<String> list : friends.values()) {
      links += list.size();
    }
    // each of the 7 pairs sits in both people's lists, so 7 times 2 gives 14.
    assertEquals(14, links);
    assertTrue(friends.size() <= 5);
  }

  @Test(expected = IllegalArgumentException.class)
  public void friendFilesRejectMorePairsThanPeopleAllow() {
    // 3 people make only 3 distinct pairs, so asking for 4 must throw.
    FileCreator.createFriendFiles(1, 3, 4, 10, new File(folder.getRoot(), "friends").getPath());
  }

  @Test
  public void filesInAMissingFolderThrowInsteadOfReturning() {
    // the folder named missing is never created, so opening a file under it fails.
    String base = new File(folder.getRoot(), "missing/x").getPath();
    assertThrows(UncheckedIOException.class, () -> FileCreator.createUserFiles(1, 2, 5, base));
    assertThrows(UncheckedIOException.class, () -> FileCreator.createFriendFiles(1, 3, 2, 5, base));
  }

}
