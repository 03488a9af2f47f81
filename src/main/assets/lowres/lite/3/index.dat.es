Nagasaki,301,3
Castillo de Kumamoto,302,3
Beppu,303,3
Sendai,304,3
Bahía de Matsushima,305,3
Hakone,306,3
Barrio chino de Yokohama,307,3
Arashiyama,308,3
Takayama,309,3
Dotonbori,310,3
