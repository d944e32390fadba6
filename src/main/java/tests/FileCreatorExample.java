package tests;

import java.io.File;

public class FileCreatorExample {

  /**
   * writes users1..users2 and friends1..friends2 into a folder and prints
   * what createUserFiles and createFriendFiles return
   * 
   * @param args: the output folder, made if it is missing
   */
  public static void main(String[] args) {
    File folder = new File(args[0]);
    folder.mkdirs();
    System.out.println(FileCreator.createUserFiles(2, 5, 10, new File(folder, "users").getPath()));
    System.out.println(FileCreator.createFriendFiles(2, 4, 3, 10, new File(folder, "friends").getPath()));
  }

}
