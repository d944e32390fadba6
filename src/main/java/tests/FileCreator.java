package tests;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FileCreator {

  /**
   * creates numFiles files with distinct users listed as
   * 'adduser [user_id]' each on its own line; namePool gives a range of ints from
   * which user names are chosen. note: all files will have an equal number of
   * users, unless numFiles does not divide evenly into numUsers,
   * in which case files created first have 1 more user than those created last
   * 
   * @param numFiles: the number of files to be created
   * @param numUsers: the number of distinct users to be created
   * @param namePool: the number of distinct userIDs from which to pick
   * @param baseFileName: base name for file of format [baseFileName]#
   * @return list containing each user
   * @throws UncheckedIOException when a file cannot be written
   */
  static List<String> createUserFiles(int numFiles, int numUsers, int namePool, String baseFileName) {
    
    ArrayList<String> userList = new ArrayList<String>();
    // create the list of users
    Set<String> checker = new HashSet<String>();
    // get the list full with distinct userIDs
    Random random = new Random();
    // A fixed seed makes the chosen names and their shuffled order the same on every run.
    random.setSeed(132);
    String user;
    // Names are person1..person<namePool>, so this loop ends only if namePool >= numUsers.
    while (checker.size() < numUsers) {
      user = "person" + (random.nextInt(namePool) + 1);
      if (!userList.contains(user)) {
        userList.add(user);
      }
      checker.add(user);
    }
    Collections.shuffle(userList, random);
    int userIndex = 0;
    // for each file
    for (int fileNumber = 1; fileNumber <= numFiles; fileNumber++) {
      String fileName = baseFileName + fileNumber;
      // write to file
      try {
        BufferedWriter out = new BufferedWriter(new FileWriter(fileName, false));
        // Each file gets numUsers / numFiles users, plus one more while fileNumber <= numUsers %
        // numFiles. For example, 10 users in 3 files gives 4, 3 and 3, so all numUsers entries are
        // written exactly once.
        for (int userInFile = 1; userInFile <= (numUsers / numFiles) + (fileNumber < (numUsers % numFiles) + 1 ? 1 : 0); userInFile++) {
          out.write("adduser " + userList.get(userIndex++) + "\n");
        }
        out.close();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    // The list is in the order written, file 1 first, file numFiles last.
    return userList;
  }

  /**
   * creates numFiles files with friendship pairs listed as 'addfriends
   * [user_id_1] [user_id_2]' each on its own line; userIdRange gives a range of ints
   * from which user names are chosen. note: all files will have an equal number
   * of friendship pairs, unless numFiles does not divide evenly into
   * numFriendPairs, in which case files created first have 1 more pair than
   * those created last
   * 
   * @param numFiles: the number of files to create
   * @param numPeople: the number of distinct people that will be in our friend pairs
   * @param numFriendPairs: the number of distinct friend pairs to be created
   * @param userIdRange: the number of distinct userIDs from which to pick
   * @param baseFileName: base name for file of format [baseFileName]#
   * @return HashMap<User, User's Friends>
   * @throws IllegalArgumentException when it is impossible to create numFriendPairs friend pairs from numPeople people
   * @throws UncheckedIOException when a file cannot be written
   */
  static HashMap<String, List<String>> createFriendFiles(int numFiles, int numPeople, int numFriendPairs, int userIdRange, String baseFileName) {
    // keep all the person relationships (without duplicates)
    HashMap<String, List<String>> friends = new HashMap<String, List<String>>();
    String user1, user2;
    Random random = new Random();
    int pairsCreated = 0;
    random.setSeed(132);
    // throw an exception for impossible parameters
    if (numFriendPairs > (numPeople * (numPeople - 1) / 2)) {
      throw new IllegalArgumentException("You silly user!  It's impossible to generate " + numFriendPairs
          + " friend pairs from " + numPeople + " people!");
    }
    while (pairsCreated < numFriendPairs) {
      user1 = "person" + (random.nextInt(userIdRange) + 1);
      user2 = "person" + (random.nextInt(userIdRange) + 1);
      // New people are taken only while the map stays within numPeople keys.
      if (!user1.equals(user2) && friends.size() + (friends.containsKey(user1) ? 0 : 1) + (friends.containsKey(user2) ? 0 : 1) <= numPeople) {
        if (friends.get(user1) == null) { // if person is not a key already
          friends.put(user1, new ArrayList<String>());
        }
        if (friends.get(user2) == null) { // if person is not a key already
          friends.put(user2, new ArrayList<String>());
        }
        // A repeated pair is not counted, and both lists are updated, so friendship stays
        // symmetric.
        if (!friends.get(user1).contains(user2)) {
          friends.get(user1).add(user2);
          pairsCreated++;
        }
        if (!friends.get(user2).contains(user1)) {
          friends.get(user2).add(user1);
        }
      }
    }
    // make a deep clone (not reference) of our MapList
    HashMap<String, List<String>> friendsCopy = new HashMap<>(friends);
    for (String name : friends.keySet()) {
      friendsCopy.put(name, new ArrayList<>(friends.get(name)));
    }
    // use up the connections of the original map while writing the files
    for (int fileNumber = 1; fileNumber <= numFiles; fileNumber++) {
      String fileName = baseFileName + fileNumber;
      // write to file
      try {
        BufferedWriter out = new BufferedWriter(new FileWriter(fileName, false));
        // Same split as for users. For example, 7 pairs in 2 files gives 4 and 3, so the removals
        // below empty the map by the last file.
        for (int pairInFile = 1; pairInFile <= (numFriendPairs / numFiles) + (fileNumber < (numFriendPairs % numFiles) + 1 ? 1 : 0); pairInFile++) {
          // A random person
          ArrayList<String> people = new ArrayList<String>(friends.keySet());
          // This shuffle has no seed, so which pairs go into which file can differ between runs.
          Collections.shuffle(people);
          String randFriend1 = people.get(0);
          // a random person who they are pseudo-friends with
          String randFriend2 = friends.get(randFriend1).remove(0);
          // remove randFriend1 from randFriend2's friendslist
          friends.get(randFriend2).remove(randFriend1);
          // remove randFriend1 if they have no more connections
          if (friends.get(randFriend1).isEmpty()) {
            // Keys with empty lists are removed so that the random pick always finds a friend to
            // take.
            friends.remove(randFriend1);
          }
          // remove randFriend2 if they have no more connections
          if (friends.get(randFriend2).isEmpty()) {
            friends.remove(randFriend2);
          }
          out.write("addfriends " + randFriend1 + " " + randFriend2 + "\n");
        }
        out.close();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return friendsCopy;
  }

}
