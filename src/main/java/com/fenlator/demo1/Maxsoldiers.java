/*
 * Finds the most soldiers that fit on an n by n grid by backtracking over cells in row-major order
 * and trying each allowed cell both with and without a soldier. Two soldiers may not share a row
 * or column unless a -1 cell lies between them. Modes 11, 22, 33 and 44 also forbid unblocked
 * diagonals.
 */
package com.fenlator.demo1;

public class Maxsoldiers {
	private int num_ft_max = 0;//存储最多安放的数目

	public int getnum(int n, int[][] w, int model) {
		// Reset so the best from a previous call does not carry over.
		num_ft_max = 0;
		fortress_p(n, w, 0, 0, model);
		return num_ft_max;
	}
    /*
     * fortress_p用来决定放还是不放 w[][]用来储存各个位置状况与GridView一一对应。
     * 0表示位置是空的，1表示位置放了士兵，-1表示被占用处
     */
	public void fortress_p(int n, int[][] w, int m, int num_ft, int model) {
		if (m >= n * n) {
			// 如果全部扫描完成判断士兵数是否更大，是则换
			num_ft_max = num_ft_max > num_ft ? num_ft_max : num_ft;
		} else if (put(n, w, m, model) == 1) {
			// 尝试放士兵
			w[m / n][m % n] = 1;
			fortress_p(n, w, m + 1, num_ft + 1, model);
			// Undoing the placement restores w, so getnum hands the board back as it was given.
			w[m / n][m % n] = 0;
			fortress_p(n, w, m + 1, num_ft, model);
		} else {
			// 放置士兵不可行,进行下次判断
			fortress_p(n, w, m + 1, num_ft, model);
		}
	}

	public int put(int n, int[][] w, int m, int model) {
		int i, j;
		int r = m / n;// r表示行
		int c = m % n;// c表示列
		// Only the left, up and two upper diagonal directions are scanned, because cells after m
		// never hold a soldier yet. For example, on an empty 2 by 2 board the plain rules allow
		// soldiers on both main-diagonal cells, giving 2, while mode 11 rejects that pair and
		// gives 1.
		if (w[r][c] != -1) {
			// 从左方查找
			for (i = c - 1; i >= 0; i--) {
				if (w[r][i] == 0)
					continue;
				if (w[r][i] == -1) {
					break;
				}
				if (w[r][i] == 1) {
					return 0;
				}
			}
			// 从上方查找
			for (i = r - 1; i >= 0; i--) {
				if (w[i][c] == 0)
					continue;
				if (w[i][c] == -1) {
					break;
				}
				if (w[i][c] == 1) {
					return 0;
				}
			}
			// 在普通的正方形的模式下，这样就可以跳出了
			if (model != 11
					&& model != 22
					&& model != 33
					&& model != 44) {
				return 1;
			}
			// 以下是使用两个for循环来生成,左上方和右上方，并判断当前是否可以安放士兵
			// 左上方
			for (i = r - 1; i >= 0; i--) {
				j = r - i;
				if ((c - j) < 0) {
					break;
				}
				if (w[i][c - j] == 0) {
					continue;
				} else if (w[i][c - j] == -1) {
					break;
				} else if (w[i][c - j] == 1) {
					return 0;
				}
			}
			// 右上方
			for (i = r - 1; i >= 0; i--) {
				j = r - i;
				if ((c + j) >= n) {
					return 1;
				} else if (w[i][c + j] == 0) {
					continue;
				}
				else if (w[i][c + j] == -1) {
					return 1;
				}
				else if (w[i][c + j] == 1) {
					return 0;
				}
			}
			return 1;
		} else {
			return 0;
		}
	}
}
